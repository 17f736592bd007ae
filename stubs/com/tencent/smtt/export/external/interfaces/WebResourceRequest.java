/* Stand-in for the X5 web SDK's request of a failed load; the app reads none of its members. */
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {
}
