/*
 * A Realm model for one entry, looked up by date and type in the screens' queries. It holds a
 * title, a Bible verse, body text and an image name, and has getters only, with no setters.
 */
package com.teldadex.iederedagmetgod;

import java.util.Date;

import io.realm.RealmObject;

public class Dagboek extends RealmObject {
    private Date date;
    private String type;
    private String title;
    private String bibleverse;
    private String body;
    private String imageName;

    public Date getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getBibleverse() {
        return bibleverse;
    }

    public String getBody() {
        return body;
    }

    public String getImageName() {
        return imageName;
    }
}
