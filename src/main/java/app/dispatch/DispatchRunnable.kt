/*
 * Runs one of many unrelated small jobs on whatever thread executes it, choosing the job by the
 * integer kind given at construction and casting target and argument to the types that job needs.
 * Each branch stands alone: it reads or updates state held by its target, such as completing a
 * future, queuing work, notifying observers or rebuilding a chart, and shares nothing with the
 * other branches. A kind paired with the wrong target or argument fails with a ClassCastException
 * at the first cast. Kinds 0 and 6 do the same serial-executor step, and any kind without its own
 * branch, such as 2 or 17, falls through to the bar-chart update.
 */
package app.dispatch

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.util.Log

import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.category.Category
import com.github.mikephil.charting.charts.BarChart
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.measurement.n1_2
import com.google.android.material.datepicker.e_2
import com.google.android.material.datepicker.f0_2
import com.google.android.material.textfield.TextInputLayout
import com.veldato.mx.R

import java.util.ArrayList
import java.util.Date
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future

import callables.ValueLoader
import chartdata.BarSeries
import chartdata.BarSeriesData
import chartdata.BaseSeries
import chartutils.ColorParser
import components.DeferredProvider
import components.ProviderSet
import concurrent.ListenableResult
import controllers.StateController
import executors.PriorityThreadFactory
import executors.ScheduledTaskFuture
import foreground.ForegroundInfoTask
import futures.CancellationMarker
import futures.SettableResult
import invalidation.InvalidationClient
import priority.SendPriority
import profileinstall.AsyncHandlerFactory
import profileinstall.ProfileInstallTask
import providers.ProviderHandler
import providers.ValueProvider
import resolvable.CompletableResult
import results.RetryResult
import runtime.RuntimeInstance
import runtime.TransportWrapper
import strictmode.PolicyViolation
import tasks.TaskCompletion
import tasks.TaskHolder
import trackers.StateTracker
import transport.ReportSender
import ui.ViewUtils
import util.CoroutineContexts
import work.WorkerRunner

/** Runnable whose work is selected by [kind], acting on [target] with [argument]. */
class DispatchRunnable(val target: Any?, val kind: Int, val argument: Any?) : Runnable {

    /**
     * Builds the serial-executor step under kind 6, so the wrapped command runs and then the
     * executor moves on to its next queued task.
     */
    constructor(executor: SerialExecutor, command: Runnable) : this(executor, 6, command)

    override fun run() {
        when (kind) {
            0 -> {
                val executor = target as SerialExecutor
                val command = argument as Runnable
                // scheduleNext sits in finally so the executor's queue keeps draining even when
                // the command throws; without it, one failing task would stall every later one.
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            1 -> {
                (target as ViewUtils).applyTypeface(argument as Typeface)
            }
            3 -> {
                val fragmentName = target as String
                val violation = argument as PolicyViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation)
                // The fragment name is logged first because rethrowing the violation carries it
                // out of run() to the thread that called it.
                throw violation
            }
            4 -> {
                target as ProfileInstallerInitializer
                val context = argument as Context
                // On API 28 and later the handler comes from the async factory; earlier versions
                // use a plain handler on the main looper.
                val handler = if (Build.VERSION.SDK_INT >= 28) AsyncHandlerFactory.createAsync(Looper.getMainLooper())
                        else Handler(Looper.getMainLooper())
                // nextInt(1000) returns 0 to 999, so the install task is posted 5000 to 5999 ms
                // later; a draw of 250 gives a delay of 5250 ms.
                val delay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ProfileInstallTask(context, 0), (delay + 5000).toLong())
            }
            5 -> {
                val client = target as InvalidationClient
                @Suppress("UNCHECKED_CAST")
                val tables = argument as Array<String>
                val tracker = client.tracker
                // Observers receive a copy of the table names, so none of them holds the caller's
                // array.
                val tableNames = tables.copyOf()
                // The walk holds the observer map's lock so observers cannot be added or removed
                // mid-iteration; entries whose observer reports itself remote are skipped.
                synchronized(tracker.observerMap) {
                    for ((observer, wrapper) in tracker.observerMap) {
                        if (!observer.isRemote()) {
                            wrapper.notifyTables(tableNames)
                        }
                    }
                }
            }
            6 -> {
                val command = argument as Runnable
                val executor = target as SerialExecutor
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            7 -> {
                val runner = target as WorkerRunner
                val future: Future<*> = argument as ListenableResult
                // When the runner's own result future already holds a cancellation marker, the
                // passed future is cancelled with interruption; otherwise it is left alone.
                if (runner.resultFuture.value is CancellationMarker) {
                    future.cancel(true)
                }
            }
            8 -> {
                val tracker = argument as StateTracker
                @Suppress("UNCHECKED_CAST")
                for (controller in target as List<StateController>) {
                    // The state is read again for each controller, so each one stores the
                    // tracker's value at the moment of its own update, before its callback is
                    // told.
                    val state = tracker.currentState
                    controller.currentValue = state
                    controller.updateCallback(controller.callback, state)
                }
            }
            9 -> {
                val task = target as ForegroundInfoTask
                val future = argument as SettableResult
                // Only a task whose future is not cancelled asks its worker for foreground info
                // and chains that into the settable result; a cancelled task cancels the result
                // instead.
                if (task.future.value !is CancellationMarker) {
                    future.setFuture(task.worker.requestForegroundInfo())
                } else {
                    future.cancel(true)
                }
            }
            10 -> {
                val worker = target as ConstraintTrackingWorker
                val innerFuture = argument as ListenableResult
                // Under the worker's lock, the flag decides the outcome: when it is set, the
                // worker's future gets a RetryResult and the inner future is dropped; otherwise
                // the worker's future follows the inner one.
                synchronized(worker.s_2) {
                    if (worker.t) {
                        val future = worker.u
                        future.set(RetryResult())
                    } else {
                        worker.u.setFuture(innerFuture)
                    }
                }
            }
            11 -> {
                AWSMobileClient.a(target as AWSMobileClient, argument as Callback<*>)
            }
            12 -> {
                Amplify.a(target as Category<*>, argument as Context)
            }
            13 -> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            }
            14 -> {
                val watcher = target as e_2
                val text = argument as String
                val textInputLayout: TextInputLayout = watcher.n
                val context = textInputLayout.context
                val invalidFormat = context.getString(R.string.mtrl_picker_invalid_format)
                // Spaces in the expected format and in the example date become non-breaking
                // spaces, so neither wraps across lines in the error text.
                val useFormat = String.format(context.getString(R.string.mtrl_picker_invalid_format_use), text.replace(' ', '\u00a0'))
                val example = context.getString(R.string.mtrl_picker_invalid_format_example)
                val date = Date(f0_2.d().timeInMillis)
                val formattedDate = watcher.o.format(date).replace(' ', '\u00a0')
                // The error shows three lines: the generic invalid-format message, the expected
                // format, and an example whose placeholder is filled with the date from f0_2.d()
                // formatted by the watcher's format.
                textInputLayout.error = invalidFormat + "\n" + useFormat + "\n" + String.format(example, formattedDate)
                watcher.a()
            }
            15 -> {
                val deferred = target as DeferredProvider
                val provider = argument as ValueProvider
                // A second provide() on the same deferred fails here, because the provider field
                // no longer holds the empty marker.
                if (deferred.provider !== DeferredProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Taking and clearing the pending handler and storing the provider happen in one
                // locked step; the handler is then invoked after the lock is released.
                val handler: ProviderHandler? = synchronized(deferred) {
                    val current = deferred.handler
                    deferred.handler = null
                    deferred.provider = provider
                    current
                }
                handler!!.handle(provider)
            }
            16 -> {
                val providerSet = target as ProviderSet
                val provider = argument as ValueProvider
                synchronized(providerSet) {
                    val values = providerSet.values
                    // A null values list means values are not being collected yet, so the provider
                    // is queued; otherwise it is resolved at once and its value added.
                    if (values == null) {
                        providerSet.pendingProviders.add(provider)
                    } else {
                        values.add(provider.get())
                    }
                }
            }
            18 -> {
                val factory = target as PriorityThreadFactory
                val command = argument as Runnable
                // Priority and the optional StrictMode policy are set on the current thread before
                // the command runs, and they stay in effect on that thread afterwards.
                Process.setThreadPriority(factory.priority)
                val threadPolicy = factory.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                command.run()
            }
            19 -> {
                val callable = target as Callable<*>
                val holder = argument as TaskHolder
                // The holder's future receives either the callable's result or the exception it
                // threw, so anything waiting on it completes either way.
                try {
                    val result = callable.call()
                    val future: CompletableResult = holder.future as ScheduledTaskFuture
                    future.set(result)
                } catch (e: Exception) {
                    val future: CompletableResult = holder.future as ScheduledTaskFuture
                    future.setException(e)
                }
            }
            20 -> {
                val sender = target as ReportSender
                val latch = argument as CountDownLatch
                try {
                    val transport = sender.transport
                    val priority = SendPriority.HIGHEST
                    // Only a TransportWrapper can be forced: its context is raised to HIGHEST
                    // priority and handed to the runtime uploader; any other transport is logged
                    // at warning level (5) and skipped.
                    if (transport is TransportWrapper) {
                        val sendContext = transport.transportContext.withPriority(priority)
                        RuntimeInstance.getInstance().uploader.upload(sendContext, 1)
                    } else {
                        val tag = CoroutineContexts.logTag("ForcedSender")
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e: Exception) {
                    // ignored; the latch is released below either way
                }
                latch.countDown()
            }
            21 -> {
                (target as n1_2).a(argument as Intent)
            }
            22 -> {
                val loader = target as ValueLoader
                val completion = argument as TaskCompletion
                // Any exception from load() fails the completion's task instead of escaping the
                // runnable.
                try {
                    completion.setResult(loader.load())
                } catch (e: Exception) {
                    completion.task.setException(e)
                }
            }
            else -> {
                val chartView = target as BarChart
                val values = argument as ArrayList<*>
                chartView.a(1500)
                chartView.legend.a = false
                // When the chart already holds data with at least one set, the first set takes the
                // new entries and is recalculated in place, keeping its styling; otherwise a new
                // single-set, single-colour data object is built.
                if (chartView.data != null && chartView.data.dataSetCount() > 0) {
                    val dataSet: BaseSeries = chartView.data.dataSetAt(0) as BarSeries
                    dataSet.entries = values
                    dataSet.recalculate()
                    chartView.data.notifyDataChanged()
                    chartView.f()
                } else {
                    val dataSet: BaseSeries = BarSeries(values)
                    val colors = intArrayOf(ColorParser.rgb("#9CB4E5"))
                    val colorList = ArrayList<Int>()
                    colorList.add(colors[0])
                    dataSet.colors = colorList
                    dataSet.valuesDrawn = false
                    val dataSets = ArrayList<BaseSeries>()
                    dataSets.add(dataSet)
                    val barData = BarSeriesData(dataSets)
                    chartView.setData(barData)
                    // Bars are fitted to the view, and scaling on both axes and double-tap zoom
                    // are turned off so the chart stays fixed.
                    chartView.setFitBars(true)
                    chartView.setScaleXEnabled(false)
                    chartView.setScaleYEnabled(false)
                    chartView.setDoubleTapToZoomEnabled(false)
                    // Bar width is set after setData, on the same data object the chart now holds.
                    barData.barWidth = 0.8f
                }
                // Both paths end with invalidate so the chart redraws with the new values.
                chartView.invalidate()
            }
        }
    }
}
