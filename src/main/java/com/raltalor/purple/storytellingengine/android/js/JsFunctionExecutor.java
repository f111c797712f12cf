package com.raltalor.purple.storytellingengine.android.js;

/**
 * Enables dispatching JavaScript functions.
 */
public interface JsFunctionExecutor {

  /**
   * Executes a JavaScript function.
   *
   * @param functionName The name of the function to execute.
   * @param parameters   The parameters of the function call.
   */
  void executeJsFunction(String functionName, Object[] parameters);
}
