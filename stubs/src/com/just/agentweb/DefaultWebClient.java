/* Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only the members this app calls. */
package com.just.agentweb;

public final class DefaultWebClient {

    private DefaultWebClient() {
    }

    /** How a link to another app is opened; kept for the callers' sake (see CommonBuilder). */
    public enum OpenOtherPageWays {
        ASK
    }
}
