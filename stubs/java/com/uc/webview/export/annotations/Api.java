// Stand-in for the UC WebView SDK's marker annotation (com.uc.webview.export.annotations.Api; the UC kernel
// SDK is not served by any registry): the SDK's export classes in the tree carry it on their public API.
package com.uc.webview.export.annotations;

public @interface Api {
}
