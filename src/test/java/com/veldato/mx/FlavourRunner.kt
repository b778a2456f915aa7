package com.veldato.mx

import api.local.CrmServer
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.internal.ManifestFactory
import org.robolectric.internal.ManifestIdentifier
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import java.io.File

/**
 * Runs the app under the application id of its flavour. The "usage" flavour is chosen by the package
 * name (CocoApp.hasUsagePackageName), so it runs as com.veldato.mx.usage; R stays com.veldato.mx.
 * The flavour is usage for [UsageFlavourRunner], or when the steps file (-Dsteps) starts with
 * `flavour usage`. As on a phone, a spinner reports its selection when it is laid out, not at once
 * (Robolectric's shortcut reports any position at once, even -1, which the profile's regions list gets).
 * The CRM stand-in (CrmServer) serves the app's CRM client unless crm.base.url names a server; the
 * sandboxes share the runner's one server, so a test sees what it received.
 */
open class FlavourRunner(klass: Class<*>) : RobolectricTestRunner(klass) {
    init {
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        if (System.getProperty("crm.base.url") == null) System.setProperty("crm.base.url", CrmServer.start())
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass(CrmServer::class.java).build()

    protected open val usage: Boolean
        get() = System.getProperty("steps")?.let { File(it) }?.takeIf { it.exists() }?.readLines()
            ?.map { it.trim() }?.firstOrNull { it.isNotEmpty() && !it.startsWith("#") } == "flavour usage"

    override fun getManifestFactory(config: Config): ManifestFactory {
        val base = super.getManifestFactory(config)
        if (!usage) return base
        return ManifestFactory { c ->
            val id = base.identify(c)
            val apk = id.apkFile.resolveSibling("resources-usage.ap_")
            ManifestIdentifier(id.packageName, id.manifestFile, id.resDir, id.assetDir, id.libraries, apk)
        }
    }
}

class UsageFlavourRunner(klass: Class<*>) : FlavourRunner(klass) {
    override val usage = true
}
