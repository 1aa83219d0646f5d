/*
 * Holds one topic as a code and a display name, both set once in the constructor and only read
 * afterwards through the getters.
 */
package com.fenririo.Tutorial.ccna;

public class Topic {

    private String code;
    private String name;

    /**
     * The code names the topic's page, file:///android_asset/<code>.htm.
     */
    public Topic(String code, String name) {
        super();
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

}
