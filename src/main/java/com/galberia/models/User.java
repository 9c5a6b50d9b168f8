package com.galberia.models;

import java.io.Serializable;

/**
 * The user as older versions of the app stored it, serialized under "current_user".
 */
public class User implements Serializable {

    /**
     * Fixed, so stored copies still deserialize after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String firstName;
    private String lastName;
    private String email;
}
