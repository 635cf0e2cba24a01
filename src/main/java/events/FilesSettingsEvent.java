package events;

/** EventBus message: the browser's list settings changed (file setting, search text). */
public final class FilesSettingsEvent {
    public String setting;
    public String searchQuery;

    public FilesSettingsEvent(String setting, String searchQuery) {
        this.setting = setting;
        this.searchQuery = searchQuery;
    }
}
