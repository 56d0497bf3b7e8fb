/*
 * Collects log entries in a lock-free queue with a running character total, and later drains them
 * into a Writer through a caller-supplied char array. Large batches therefore go out in
 * array-sized writes rather than as one concatenated string. add() may be called from many
 * threads, and getLength() lets the owner decide when to flush. clear() empties both the queue and
 * the count, which writeTo() never does itself.
 */
package com.tencent.open.log;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * String buffer implementation that supports concurrency and minimizes string
 * concatenation for all writes
 * 
 * Concurrent buffer of log entries that are written to a Writer in chunks
 * through a reusable character array
 */
public class LogBuffer implements Iterable {
    private ConcurrentLinkedQueue entries = null;
    private AtomicInteger totalLength = null;

    public LogBuffer() {
        this.entries = new ConcurrentLinkedQueue();
        this.totalLength = new AtomicInteger(0);
        // references the hotfix marker class
        Class<Fix> hotfixClass = Fix.class;
    }

    public int getLength() {
        return this.totalLength.get();
    }

    public int add(String string) {
        int len = string.length();
        this.entries.add(string);
        // Returns the new running total, so a flush threshold can be checked without walking the
        // queue.
        return this.totalLength.addAndGet(len);
    }

    public void writeTo(Writer writer, char[] swap) throws IOException {
        if (writer == null || swap == null) {
            return;
        }
        int swapLen = swap.length;
        if (swapLen == 0) {
            return;
        }
        int numToWrite = 0;
        int nextCopySize = swapLen;
        int nextCopyStrOffset = 0;
        int swapOffset = 0;
        for (Iterator iterator = iterator(); iterator.hasNext();) {
            String next = (String) iterator.next();
            numToWrite = next.length();
            nextCopyStrOffset = 0;
            // Copies each entry in pieces that fit the space left in swap; with a 4-char array and
            // entries "abc" and "de", "abc" fills 3 slots, "d" fills the last, the full array is
            // written, then "e" starts a new chunk.
            while (numToWrite > 0) {
                int copySize = numToWrite > nextCopySize ? nextCopySize : numToWrite;
                next.getChars(nextCopyStrOffset, nextCopyStrOffset + copySize, swap, swapOffset);
                nextCopySize -= copySize;
                swapOffset += copySize;
                numToWrite -= copySize;
                nextCopyStrOffset += copySize;
                if (nextCopySize == 0) {
                    writer.write(swap, 0, swapLen);
                    swapOffset = 0;
                    nextCopySize = swapLen;
                }
            }
        }
        // Writes the partly filled tail, here the single "e", before flushing the writer.
        if (swapOffset > 0) {
            writer.write(swap, 0, swapOffset);
        }
        writer.flush();
    }

    public void clear() {
        this.entries.clear();
        this.totalLength.set(0);
    }

    @Override
    public Iterator iterator() {
        return this.entries.iterator();
    }
}
