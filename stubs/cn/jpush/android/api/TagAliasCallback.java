/*
 * Plain stand-in for the JPush (Jiguang push) service: the service is not rebuilt. Only the
 * members this app calls exist here.
 */
package cn.jpush.android.api;

import java.util.Set;

/**
 * Result of an alias/tag call: code 0 means success, with the alias and tags that were set.
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
