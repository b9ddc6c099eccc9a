/*
 * Holds four strings that are set once in the constructor and read back through getters.
 * HttpImpl.httpWithPost builds one from the id, token, username and pmi fields of a reply that has
 * no error.
 */
package io.dcloud.HBuilder.Plugin;

/**
 * The account data that the account API returns for an email.
 */
public class Meeting {
    private final String id;
    private final String token;
    private final String username;
    private final String pmi;

    public Meeting(String id, String token, String username, String pmi) {
        this.id = id;
        this.token = token;
        this.username = username;
        this.pmi = pmi;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getPmi() {
        return pmi;
    }
}
