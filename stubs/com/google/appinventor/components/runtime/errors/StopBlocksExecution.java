// Stand-in for the app builder's component runtime (host code, not rebuilt here): ends the running
// event handler quietly.
package com.google.appinventor.components.runtime.errors;

public class StopBlocksExecution extends RuntimeException {}
