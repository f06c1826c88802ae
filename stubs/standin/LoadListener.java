package standin;

import java.util.List;

/**
 * Stand-in helper shared by the ad SDK stand-ins in stubs/ (no real SDK holds it): hears the answer
 * to one ad load.
 */
public interface LoadListener<T> {
    void onLoad(List<T> ads);

    void onError(int code, String message);
}
