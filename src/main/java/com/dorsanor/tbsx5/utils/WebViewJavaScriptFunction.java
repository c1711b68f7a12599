/*
 * Callback interface whose one method receives a string tag.
 */
package com.dorsanor.tbsx5.utils;

public interface WebViewJavaScriptFunction {
	public void onJsFunctionCalled(String tag);
}
