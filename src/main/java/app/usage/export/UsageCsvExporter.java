package app.usage.export;

import collections.CollectionsKt;

import app.di.RemoteConfigLoader;

import cb.Continuation;

import com.veldato.coco.CocoApp;
import com.veldato.coco.mvvm.data.model.usage.AppUsageEventEntity;

import intrinsics.CoroutineSingletons;

import suspend.SuspendLambdaBase;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;

import functions.SuspendBlock2;

import scope.CoroutineScope;

import checks.Checks;

import unit.Unit;

/**
 * Coroutine body that writes every usage event to a CSV file in the app cache directory and
 * returns that File.
 */
public final class UsageCsvExporter extends SuspendLambdaBase implements SuspendBlock2 {
        public final String fileName;

        public UsageCsvExporter(String str, Continuation continuation) {
            super(2, continuation);
            this.fileName = str;
        }

        @Override
        public final Continuation create(Object obj, Continuation continuation) {
            // Each invocation gets a fresh instance carrying the same file name.
            return new UsageCsvExporter(this.fileName, continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((UsageCsvExporter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            try {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                Checks.throwOnFailure(obj);
                CocoApp cocoApp = CocoApp.instance;
                File file = new File(RemoteConfigLoader.getApp().getCacheDir(), this.fileName);
                FileWriter fileWriter = null;
                try {
                    // FileWriter truncates an existing file of this name, so every export starts
                    // again from the header.
                    fileWriter = new FileWriter(file);
                    fileWriter.append((CharSequence) "packageName,eventType,timestamp");
                    fileWriter.append((CharSequence) "\n");
                    // With no events the file holds only the header row.
                    Iterator<AppUsageEventEntity> it = RemoteConfigLoader.getApp().getDatabase().getAppUsageEventDao().getAllEvents().iterator();
                    while (it.hasNext()) {
                        AppUsageEventEntity next = it.next();
                        // Values are comma-joined in header order, without quoting.
                        fileWriter.append((CharSequence) CollectionsKt.joinToString(com.bumptech.glide.c_2.I(new String[]{next.getPackageName(), String.valueOf(next.getEventType()), String.valueOf(next.getTimestamp())}), ",", null, null, null, 62));
                        fileWriter.append((CharSequence) "\n");
                    }
                    fileWriter.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    // The writer is still closed in finally, so a failed export can leave a
                    // partial file behind.
                    throw e;
                } finally {
                    if (fileWriter != null) {
                        fileWriter.close();
                    }
                }
                return file;
            } catch (Throwable undeclared) {
                // Checked exceptions are rethrown as they are, not wrapped.
                throw sneakyThrow(undeclared);
            }
        }

        // Rethrows a checked exception without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
