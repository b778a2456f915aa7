/*
 * Exports every stored app usage event to a CSV file in the app cache directory. invokeSuspend
 * does all the work, and exportUsageEvents calls it directly with no coroutine continuation. The
 * Function2 invoke path first builds a fresh instance through create and then runs the same body.
 * The file holds a header row, then one row per event. IO failures are printed and rethrown, and
 * any Throwable leaves unchecked through sneakyThrow.
 */
package app.usage.export;

import kotlin.collections.CollectionsKt;

import app.di.RemoteConfigLoader;

import kotlin.coroutines.Continuation;

import com.veldato.coco.mvvm.data.model.usage.AppUsageEventEntity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class UsageCsvExporter implements Function2 {
        /**
         * Names the file created inside the cache directory, so exports with the same name
         * overwrite each other.
         */
        public final String fileName;

        /**
         * The continuation argument is not stored, so nothing here resumes or cancels a coroutine.
         */
        public UsageCsvExporter(String str, Continuation continuation) {
            this.fileName = str;
        }

        public final UsageCsvExporter create(Object obj, Continuation continuation) {
            return new UsageCsvExporter(this.fileName, continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Discards the incoming instance's state and runs a copy that carries only the file
            // name.
            return ((UsageCsvExporter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        public final Object invokeSuspend(Object obj) {
            try {
                File file = new File(RemoteConfigLoader.getApp().getCacheDir(), this.fileName);
                FileWriter fileWriter = null;
                try {
                    // FileWriter truncates any existing file with this name before the header is
                    // written.
                    fileWriter = new FileWriter(file);
                    fileWriter.append((CharSequence) "packageName,eventType,timestamp");
                    fileWriter.append((CharSequence) "\n");
                    // Loads all events from the DAO at once on the calling thread, then iterates
                    // them.
                    Iterator<AppUsageEventEntity> it = RemoteConfigLoader.getApp().getDatabase().usageDao().getAllEvents().iterator();
                    while (it.hasNext()) {
                        AppUsageEventEntity next = it.next();
                        // Joins the three fields with commas and no truncation (limit -1), giving
                        // for example com.example.app,1,12345; values are not quoted or escaped.
                        fileWriter.append((CharSequence) CollectionsKt.joinToString(Arrays.asList(next.getPackageName(), String.valueOf(next.getEventType()), String.valueOf(next.getTimestamp())), ",", "", "", -1, "...", null));
                        fileWriter.append((CharSequence) "\n");
                    }
                    fileWriter.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Rethrowing after printing sends the failure to the outer catch, which
                    // rethrows it unchecked.
                    throw e;
                } finally {
                    // Runs on both success and failure so the file handle is released; it stays
                    // null only if opening the writer failed.
                    if (fileWriter != null) {
                        fileWriter.close();
                    }
                }
                // The returned File points at the finished CSV only when writing completed without
                // an exception.
                return file;
            } catch (Throwable undeclared) {
                // sneakyThrow itself throws, so this throw statement is never reached; it only
                // satisfies the compiler.
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * Writes the CSV of every stored usage event to the cache directory and returns the file.
         * It reads the database, so callers run it off the main thread.
         */
        public static File exportUsageEvents(String fileName) {
            // Passing null as the continuation is acceptable because the constructor ignores it.
            return (File) new UsageCsvExporter(fileName, null).invokeSuspend(Unit.INSTANCE);
        }

        // Rethrows a checked exception without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The unchecked cast to T lets a checked exception escape without a throws clause.
            throw (T) thrown;
        }
    }
