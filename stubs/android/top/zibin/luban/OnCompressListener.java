// Stand-in for Luban (top.zibin.luban.OnCompressListener), written from the app's calls; the library is not served.
package top.zibin.luban;

import java.io.File;

/**
 * Told, on the main thread, for each image: when its compression starts, then the resulting file
 * or the error.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
