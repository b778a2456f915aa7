package consumption

import com.veldato.treconesdk.api.model.AppConsumption

/** One app's consumption row, as the SDK gives it (mobile and Wi-Fi bytes). */
typealias Consumption = AppConsumption
