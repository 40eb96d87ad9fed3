/*
 * Stand-in for the TuSdk image SDK (org.lasque.tusdk), a renderer and host not rebuilt here: the
 * description of one filter, with the fields the app reads.
 */
package org.lasque.tusdk.core.seles.tusdk;

public class FilterOption {
    public int encryptType;
    public int filterType;
    public long groupId;
    public long id;
}
