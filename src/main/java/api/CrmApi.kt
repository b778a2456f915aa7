package api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The CRM service: registers this installation (device, app package and version, environment and
 * push token).
 */
interface CrmApi {
    @FormUrlEncoded
    @POST("devices/register")
    fun registerApp(
        @Field("device_id") deviceId: String,
        @Field("package_name") packageName: String,
        @Field("version") version: String,
        @Field("environment") environment: String,
        @Field("token") token: String?
    ): Call<ResponseBody>
}
