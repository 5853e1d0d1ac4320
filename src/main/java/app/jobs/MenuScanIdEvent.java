/*
 * Event carrying the server id of a newly uploaded menu scan, posted by MenuScanUploadJob.
 */
package app.jobs;

public class MenuScanIdEvent {
    public int menuScanId;

    public MenuScanIdEvent(int menuScanId) {
        this.menuScanId = menuScanId;
    }

}
