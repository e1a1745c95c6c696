/*
 * A single int club id, which is 0 until it is set.
 */
package com.evbemex.aoe.model.post.bean;

public class PostClubId {

    public int club_id;

}
