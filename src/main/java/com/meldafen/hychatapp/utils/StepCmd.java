/*
 * Runs a list of steps one at a time, posting every listener callback and step action to the
 * Android main thread. A Build collects the steps and a listener. Each next() checks the step just
 * finished, advances currentIndex, and either runs the next step or reports done. Nothing advances
 * on its own: each step's action must call next() on the command it receives, or the sequence
 * stops there.
 */
package com.meldafen.hychatapp.utils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 步骤指令, 用于按顺序一次执行一个步骤.
 */
public final class StepCmd {

    private List<Step> mSteps = new ArrayList<>();
    private Listener listener;

    private StepCmd() {
    }

    public static class Build {
        List<Step> steps = new ArrayList<>();
        Listener listener;

        public Build addStep(Step step) {
            steps.add(step);
            return this;
        }

        public StepCmd build() {
            StepCmd cmd = new StepCmd();
            // The builder's own list is handed over, not copied, so steps added to the builder
            // later also join this command.
            cmd.mSteps = steps;
            cmd.listener = listener;
            return cmd;
        }

        public Build setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 直接开始不需要build()
         */
        public void start() {
            build().next();
        }
    }

    /**
     * -1 表示尚未开始
     */
    private int currentIndex = -1;

    /**
     * 是否忽略此步骤
     */
    public static final int IGNOR = 0;
    /**
     * 完成步骤
     */
    public static final int DONE = 1;
    /**
     * 步骤失败
     */
    public static final int FAIL = -1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    public void next() {
        int size = mSteps.size();
        if (currentIndex >= 0 && currentIndex < size) {
            Step step = mSteps.get(currentIndex);
            // A failed step only triggers listener.fail; the index still advances and the
            // following steps keep running.
            if (step.isFail()) {
                onFail(step);
            }

        }
        currentIndex++;
        if (currentIndex == 0) {
            onBegin();
        }
        // With an empty list, the first call reaches here with index 0, so begin and done are both
        // scheduled and no action runs. A call after done moves the index past size, and get below
        // throws IndexOutOfBoundsException.
        if (currentIndex == size) {
            onDone();
            return;
        }
        doAction(mSteps.get(currentIndex));
    }

    private void onFail(final Step step) {
        AndroidSchedulers.mainThread().createWorker().schedule(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.fail(step);
                }
            }
        });
    }

    public interface Listener {
        void begin();

        void fail(Step step);

        void done();
    }

    public void doAction(final Step step) {
        // The step runs later on the main thread rather than inside next(), so next() returns
        // before the action starts.
        AndroidSchedulers.mainThread().createWorker().schedule(new Runnable() {
            @Override
            public void run() {
                if (step != null) {
                    step.action(StepCmd.this);
                }
            }
        });
    }


    public void onBegin() {
        AndroidSchedulers.mainThread().createWorker().schedule(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.begin();
                }
            }
        });
    }

    public void onDone() {
        AndroidSchedulers.mainThread().createWorker().schedule(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.done();
                }
            }
        });
    }


    public Step current() {
        if (currentIndex >= 0 && currentIndex < mSteps.size()) {
            return mSteps.get(currentIndex);
        }
        // Thrown before the first step starts and once every step has been passed.
        throw new IllegalStateException();
    }


    public static abstract class Step {
        private String name;

        public Step(String name) {
            this.name = name;
        }

        /**
         * Starts at 0, which equals IGNOR, so a step that never sets a status reports isIgnore as
         * true.
         */
        private int status;

        public abstract void action(StepCmd cmd);

        public String getName() {
            return name;
        }

        /**
         * 完成步骤
         */
        public void setDone() {
            setStatus(DONE);
        }

        /**
         * 指示步骤完成错误
         */
        public void setFail() {
            setStatus(FAIL);
        }

        private void setStatus(@Status int status) {
            this.status = status;
        }

        /**
         * 忽略此步骤, 并进行之后的任务.
         */
        public void setIgnore() {
            setStatus(IGNOR);
        }

        public boolean isDone() {
            return status == DONE;
        }

        public boolean isFail() {
            return status == FAIL;
        }

        public boolean isIgnore() {
            return status == IGNOR;
        }
    }

    public void start() {
        // Only the first start does anything; a command already started by Build.start or an
        // earlier next() ignores it.
        if (currentIndex >= 0) {
            return;
        }
        next();
    }

}
