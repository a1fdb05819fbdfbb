/*
 * A plain mutable holder for one stored notification: a row id, the notification's own id, its
 * title, payload text, date text and whether it was clicked, all set and read through setters and
 * getters with no checks.
 */
package gk.gkcurrentaffairs.bean;

/**
 * A stored notification.
 */
public class NotificationListBean {
    /**
     * This id is separate from notificationId, and the class keeps both ints without linking one
     * to the other.
     */
    private int id;
    private int notificationId;
    private String title;
    private String data;
    private String date;
    /**
     * The flag is false on a new object until setClicked(true) is called.
     */
    private boolean clicked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
