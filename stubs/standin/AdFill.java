package standin;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in helper shared by the ad SDK stand-ins in stubs/ (no real SDK holds it): answers one ad
 * load on the main looper. A request without a unit id, or for no ads, answers an error; otherwise
 * it makes the asked number of ads, each with an id and a title built from the request. There is no
 * network, so the answer comes at once and no timeout runs out.
 */
public abstract class AdFill<T> implements Runnable {
    public static final int NO_FILL = 40001;

    private final String kind;
    private final String appId;
    private final String unitId;
    private final int count;
    private final LoadListener<T> listener;

    protected AdFill(String kind, String appId, String unitId, int count, LoadListener<T> listener) {
        this.kind = kind;
        this.appId = appId;
        this.unitId = unitId;
        this.count = count;
        this.listener = listener;
    }

    /** Makes one ad of this SDK's type. */
    protected abstract T make(String id, String title);

    public final void post() {
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public final void run() {
        if (unitId == null || unitId.isEmpty() || count < 1) {
            listener.onError(NO_FILL, "no ad for unit id '" + unitId + "'");
            return;
        }
        List<T> ads = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            String id = unitId + "-" + i;
            ads.add(make(id, kind + " ad " + id + " for app " + appId));
        }
        listener.onLoad(ads);
    }
}
