/*
 * Base for log sinks: log() drops an entry unless the logger is enabled and every bit of the
 * entry's level is set in the level mask, and only then passes it to the subclass's write(). The
 * constructor sets the mask, enabled flag and formatter through the same setters callers use
 * later. Level and enabled are volatile, so a change made on one thread is seen by logging
 * threads.
 */
package com.tencent.open.log;

import com.tencent.open.log.LogUtils.FlagUtil;
import com.tencent.ysdk.framework.hotfix.impl.Fix;

/**
 * Base logger class. Each log level must be individually enabled or else output
 * is ignored.
 * 
 * 
 */
public abstract class AbstractLogger {
    public AbstractLogger() {
        this(LogConstants.DEFAULT_LEVELS, true, LogFormatter.instance);
        // references the hotfix marker class
        Class<Fix> hotfixClass = Fix.class;
    }

    public AbstractLogger(int enabledLevels, boolean enabled, LogFormatter subformatter) {
        setLevel(enabledLevels);
        setEnabled(enabled);
        setFormatter(subformatter);
        // references the hotfix marker class
        Class<Fix> hotfixClass = Fix.class;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    protected abstract void write(int level, Thread fromThread, long timestamp, String tag, String message, Throwable t);

    public void setFormatter(LogFormatter formatter) {
        this.formatter = formatter;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void log(int logLevel, Thread fromThread, long timestamp, String tag, String message, Throwable t) {
        // Levels are bit flags: with a mask of 6 (2|4), level 4 passes since 6 & 4 == 4, while
        // level 8 gives 0 and is dropped.
        if (!isEnabled() || !FlagUtil.isFlagSet(this.level, logLevel)) {
            return;
        }
        write(logLevel, fromThread, timestamp, tag, message, t);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public LogFormatter getFormatter() {
        return this.formatter;
    }

    private volatile int level = LogConstants.DEFAULT_LEVELS;
    private volatile boolean enabled = true;
    private LogFormatter formatter = LogFormatter.instance;
}
