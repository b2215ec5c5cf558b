package routing;

/** Selects the main section; the selected one is kept as the current section. */
public final class Navigator {
    public String currentSection;

    public void showLibrary() {
        currentSection = "library";
    }

    public void showLocalStore() {
        currentSection = "local_store";
    }

    public void showHotspotMap() {
        currentSection = "hotspot_map";
    }

    public void showNewsfeed() {
        currentSection = "newsfeed";
    }

    public void showSignIn() {
        currentSection = "sign_in";
    }

    public void showCampaign() {
        currentSection = "campaign";
    }
}
