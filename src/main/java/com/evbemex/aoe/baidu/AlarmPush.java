package com.evbemex.aoe.baidu;

import org.androidannotations.annotations.EBean;

/**
 * Push helper bean that MainActivity injects; it has no members in use.
 */
@EBean
public class AlarmPush {
}
