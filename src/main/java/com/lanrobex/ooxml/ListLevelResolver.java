/*
 * Looks up properties for a numbering level. selectLevel fetches the document's property set for
 * the level and, from that set, the set stored under id 220. resolveProperty and resolveFormat
 * search those sets before delegating to parent with the same arguments. Both lookups call
 * selectLevel first, so the two level fields describe the level being asked about, and each call
 * overwrites them.
 */
package com.lanrobex.ooxml;

public class ListLevelResolver {

    private TableDefaults document;
    private int cachedLevel = Integer.MAX_VALUE;
    private TextDefaults levelProperties;
    private CharProps levelFormat;

    /**
     * Next resolver in the chain, consulted when this level has no value; a null parent ends the
     * chain.
     */
    public ListLevelResolver parent;

    public ListLevelResolver(TableDefaults document) {
        this.document = document;
        this.parent = TableDefaults.INSTANCE_WRAPPER;
    }

    /**
     * Levels 0 to 8 map to keys 805 to 813, so level 3 reads key 808; any other level, including
     * negative ones, reads 804. A missing level entry clears both fields, and a missing entry 220
     * clears only levelFormat.
     */
    private void selectLevel(int level) {
        if (this.cachedLevel == Integer.MAX_VALUE || this.cachedLevel != level) {
            int key;
            TableDefaults prop;
            switch (level) {
                case 0:
                    prop = this.document;
                    key = 805;
                    break;
                case 1:
                    prop = this.document;
                    key = 806;
                    break;
                case 2:
                    prop = this.document;
                    key = 807;
                    break;
                case 3:
                    prop = this.document;
                    key = 808;
                    break;
                case 4:
                    prop = this.document;
                    key = 809;
                    break;
                case 5:
                    prop = this.document;
                    key = 810;
                    break;
                case 6:
                    prop = this.document;
                    key = 811;
                    break;
                case 7:
                    prop = this.document;
                    key = 812;
                    break;
                case 8:
                    prop = this.document;
                    key = 813;
                    break;
                default:
                    prop = this.document;
                    key = 804;
                    break;
            }
            ColorWrapper levelWrapper = (ColorWrapper) prop.findProperty(key);
            if (levelWrapper == null) {
                this.levelProperties = null;
                this.levelFormat = null;
                return;
            }
            Object obj = levelWrapper.getValue();
            // The level entry's value must be a TextDefaults, or this cast throws
            // ClassCastException.
            this.levelProperties = (TextDefaults) obj;
            ColorWrapper formatWrapper = (ColorWrapper) this.levelProperties.findProperty(220);
            if (formatWrapper == null) {
                this.levelFormat = null;
                return;
            }
            Object obj2 = formatWrapper.getValue();
            this.levelFormat = (CharProps) obj2;
        }
    }

    /**
     * Returns the level's own value for pid, otherwise the parent chain's answer, or null if no
     * resolver in the chain has one.
     */
    public final Property resolveProperty(int level, int pid) {
        Property prop;
        selectLevel(level);
        if (this.levelProperties != null) {
            prop = this.levelProperties.findProperty(pid);
        } else {
            prop = null;
        }
        if (prop == null && this.parent != null) {
            prop = this.parent.resolveProperty(level, pid);
        }
        return prop;
    }

    /**
     * Same search as resolveProperty, but over the level's format set, with the parent's
     * resolveFormat as the fallback.
     */
    public final Property resolveFormat(int level, int pid) {
        Property prop;
        selectLevel(level);
        if (this.levelFormat != null) {
            prop = this.levelFormat.findProperty(pid);
        } else {
            prop = null;
        }
        if (prop == null && this.parent != null) {
            prop = this.parent.resolveFormat(level, pid);
        }
        return prop;
    }

}
