/* Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only the members this app calls. */
package com.just.agentweb;

/** An AgentWeb that is set up and waits for its first URL. */
public final class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        agentWeb.getWebCreator().getWebView().loadUrl(url);
        return agentWeb;
    }
}
