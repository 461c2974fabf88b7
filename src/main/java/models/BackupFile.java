package models;

/**
 * One row of the backup history: the backup's name and its date as shown.
 */
public class BackupFile {
    private final String name;
    private final String date;

    public BackupFile(String name, String date) {
        this.name = name;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }
}
