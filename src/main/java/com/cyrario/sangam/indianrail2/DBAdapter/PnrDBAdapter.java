package com.cyrario.sangam.indianrail2.DBAdapter;

/**
 * PnrInfo declares a field of this type but never creates or uses it, so it has no members.
 */
public class PnrDBAdapter {
}
