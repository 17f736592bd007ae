/* Stand-in for the X5 web SDK's load error; the app reads none of its members. */
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
}
