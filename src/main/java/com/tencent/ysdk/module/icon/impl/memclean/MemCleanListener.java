package com.tencent.ysdk.module.icon.impl.memclean;

import java.util.ArrayList;

/**
 * Both callbacks come from the cleaner's worker thread: the process list first, then the freed
 * bytes.
 */
public interface MemCleanListener {
    /** The bytes the clean freed. */
    void onMemoryReleased(long bytes);

    /** The names of the processes it stopped. */
    void onProcessList(ArrayList processes);
}
