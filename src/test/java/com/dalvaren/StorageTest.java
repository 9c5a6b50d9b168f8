package com.dalvaren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.galberia.models.User;
import com.galberia.rnpc.bridges.GalberiaNativeComm;
import com.galberia.rnpc.util.RequestUtils;
import com.galberia.security.PreferencesManager;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

public class StorageTest extends AppTest {
    private static final String USER = "{\"id\":\"7\",\"firstName\":\"Ada\",\"lastName\":\"King\",\"email\":\"ada@example.com\"}";

    private GalberiaNativeComm comm;
    private PreferencesManager preferences;

    @Before
    public void startApp() {
        start();
        comm = module("GalberiaNativeComm");
        preferences = PreferencesManager.getInstance(activity);
    }

    private String read(GalberiaNativeComm module, String key) {
        Object[] args = callBack(cb -> module.getString(key, cb));
        // A method that never calls back makes this throw NullPointerException, not return null.
        return (String) args[0];
    }

    @Test
    public void savesReadsAndDeletes() {
        // The value comes first and the key second.
        comm.saveString("blue", "theme");
        assertEquals("blue", read(comm, "theme"));

        comm.deleteString("theme");
        assertNull(read(comm, "theme"));
        assertNull(read(comm, "neverSaved"));
    }

    @Test
    public void keepsUserDataEncryptedAcrossARestart() {
        comm.saveString(USER, "userData");

        String stored = preferences.getString("userData");
        assertNotEquals(USER, stored);
        // The stored form is neither the JSON nor any JSON, so userData is not kept in plain text.
        assertFalse(RequestUtils.isJson(stored));
        assertEquals(USER, read(comm, "userData"));
        // A new module must still read it, so the key comes from stored state, not from the
        // module.
        GalberiaNativeComm afterRestart = new CustomGalberiaNativeComm(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        assertEquals(USER, read(afterRestart, "userData"));

        // Replacing SECURE_RANDOM_ID leaves the stored value unreadable; the read then calls back
        // with null rather than failing.
        preferences.putString("SECURE_RANDOM_ID", "AAAAAAAAAAAAAAAA");
        assertArrayEquals(new Object[] {null}, callBack(cb -> comm.getString("userData", cb)));
    }

    @Test
    public void givesBackUserDataStoredAsJson() {
        // Plain JSON under userData is returned as it is, not treated as encrypted.
        preferences.putString("userData", USER);
        assertEquals(USER, read(comm, "userData"));
    }

    @Test
    public void movesALegacyUserToUserData() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new Gson().fromJson(USER, User.class));
        }
        StringBuilder legacy = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            // Each byte as two letters, high nibble first, 'a' plus the nibble: 0x3C gives "dm".
            legacy.append((char) ('a' + ((b >> 4) & 0xf))).append((char) ('a' + (b & 0xf)));
        }
        preferences.putString("current_user", legacy.toString());

        // The first read converts the legacy user into JSON and removes current_user.
        JSONObject user = new JSONObject(read(comm, "userData"));
        assertEquals("ada@example.com", user.getString("email"));
        assertEquals("King", user.getString("lastName"));
        assertNull(preferences.getString("current_user"));
        // A second read gives the same JSON, now from userData.
        assertEquals(user.toString(), new JSONObject(read(comm, "userData")).toString());
    }

    @Test
    public void clearAllStoredDataRemovesEverySavedKey() {
        comm.saveString("blue", "theme");
        comm.saveString("42", "cartId");
        comm.saveString(USER, "userData");

        comm.clearAllStoredData();

        assertNull(read(comm, "theme"));
        assertNull(read(comm, "cartId"));
        assertNull(read(comm, "userData"));
    }
}
