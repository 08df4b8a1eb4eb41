// Stand-in for XBanner (com.stx.xhb.xbanner.transformers.Transformer), written from the app's calls; the library is not served.
package com.stx.xhb.xbanner.transformers;

/**
 * Page change effects of the banner; Default pages without any effect.
 */
public enum Transformer {
    Default
}
