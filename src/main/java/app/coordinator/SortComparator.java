/*
 * Orders many unrelated kinds of values with one Comparator, choosing the rule by the sortKind
 * given to the constructor. Kinds 0 and 4 both go through compareViews, which branches on the same
 * sortKind. The other kinds cast both arguments to one type and compare a field: prefetch tasks,
 * Longs, message times, foreground times, MNC list sizes, pair keys, date-range starts and, for
 * any other kind, SortableEntry sort keys. A comparator built for one kind must only be given that
 * kind's type, since each case casts without checking.
 */
package app.coordinator;

import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.coco.mvvm.data.model.operators.MobileOperator;
import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity;
import com.veldato.treconesdk.utils.DateRange;

import entries.SortableEntry;

import java.util.Comparator;
import java.util.WeakHashMap;

import pairs.KeyValuePair;

import recycler.PendingEntry;
import recycler.PrefetchTask;

import utils.CoroutineUtils;

import viewcompat.ViewCompatRegistry;
import viewcompat.ViewElevations;

public final class SortComparator implements Comparator {
    /**
     * Fixed at construction; selects the rule in both compare and compareViews.
     */
    public final int sortKind;

    public SortComparator(int i) {
        this.sortKind = i;
    }

    public final int compareViews(View view, View view2) {
        switch (this.sortKind) {
            case 0:
                WeakHashMap weakHashMap = ViewCompatRegistry.VIEW_MAP;
                // Kind 0 puts the higher Z first: Z 8 against Z 2 returns -1, so the raised view
                // sorts earlier.
                float elevation = ViewElevations.getZ(view);
                float elevation2 = ViewElevations.getZ(view2);
                if (elevation > elevation2) {
                    return -1;
                }
                return elevation < elevation2 ? 1 : 0;
            default:
                // Every kind but 0, including 4, orders by top edge ascending: tops 100 and 40
                // give 60, so the lower view goes after.
                return view.getTop() - view2.getTop();
        }
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.sortKind;
        int result = 0;
        switch (i) {
            case 0:
                return compareViews((View) obj, (View) obj2);
            case 1: {
                PendingEntry entry = (PendingEntry) obj;
                PendingEntry entry2 = (PendingEntry) obj2;
                entry.getClass();
                entry2.getClass();
                return 0;
            }
            case 2: {
                PrefetchTask task = (PrefetchTask) obj;
                PrefetchTask task2 = (PrefetchTask) obj2;
                RecyclerView view = task.view;
                // Tasks without a view go last, immediate tasks first, then by velocity and distance
                if ((view == null) != (task2.view == null)) {
                    if (view == null) {
                        return 1;
                    }
                } else {
                    boolean immediate = task.immediate;
                    if (immediate == task2.immediate) {
                        // The operands are reversed so faster tasks come first: velocities 10 and
                        // 30 give 20, so the second task precedes; equal velocities fall back to
                        // the smaller distance first.
                        int velocityDiff = task2.velocity - task.velocity;
                        if (velocityDiff != 0) {
                            return velocityDiff;
                        }
                        int distanceDiff = task.distance - task2.distance;
                        if (distanceDiff != 0) {
                            result = distanceDiff;
                        }
                        return result;
                    }
                    if (!immediate) {
                        return 1;
                    }
                }
                return -1;
            }
            case 3: {
                Long first = (Long) obj;
                Long second = (Long) obj2;
                return Long.compare(first, second);
            }
            case 4:
                return compareViews((View) obj, (View) obj2);
            case 5:
                return CoroutineUtils.compareValues(((Message) obj).getWhen(), ((Message) obj2).getWhen());
            case 6:
                // The arguments are passed in reverse order compared with the other compareValues
                // kinds, so kind 6 orders by total foreground time the opposite way.
                return CoroutineUtils.compareValues(((AppUsageEntity) obj2).getTotalForegroundTime(),
                        ((AppUsageEntity) obj).getTotalForegroundTime());
            case 7:
                return CoroutineUtils.compareValues(((MobileOperator) obj).getMncList().size(),
                        ((MobileOperator) obj2).getMncList().size());
            case 8:
                return CoroutineUtils.compareValues((String) ((KeyValuePair) obj).key, (String) ((KeyValuePair) obj2).key);
            case 9:
                return CoroutineUtils.compareValues(((DateRange) obj).getStart(), ((DateRange) obj2).getStart());
            case 10:
                return CoroutineUtils.compareValues(((DateRange) obj).getStart(), ((DateRange) obj2).getStart());
            default:
                return CoroutineUtils.compareValues(((SortableEntry) obj).sortKey, ((SortableEntry) obj2).sortKey);
        }
    }
}
