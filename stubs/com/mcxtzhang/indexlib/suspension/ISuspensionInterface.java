// Stand-in for IndexLib's ISuspensionInterface: an item that may carry a sticky header tag.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
