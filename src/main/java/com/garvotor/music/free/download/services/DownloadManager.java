/*
 * addTask builds a DownloadTask, stores a mission row, records the task as running, announces it
 * and starts it. The task's callbacks return through ManagerListener, which sends progress, stores
 * finished songs and turns errors into deletions. Pausing sets a task's flag and moves it to the
 * paused list. Continuing starts a new task for the same song, which resumes from the temp file
 * left behind. Tasks are found by comparing their URL string.
 */
package com.garvotor.music.free.download.services;

import android.content.Context;
import android.content.Intent;

import com.garvotor.music.free.data.manager.DownManager;
import com.garvotor.music.free.data.manager.MissionManager;
import com.garvotor.music.free.data.model.MissionModel;
import com.garvotor.music.free.data.model.MusicModel;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the running and paused download tasks of DownloadService, stores each running one as a
 * mission, and tells the missions page what happens through broadcasts whose "type" it reads:
 * 6 added, 0 progress, 1 done, 4 deleted.
 */
public class DownloadManager {

    /**
     * Every broadcast goes out under this action; a receiver must filter on the same string.
     */
    public static final String ACTION = "com.garvotor.music.free.fragment.HomeMissionFragment";

    private final Context mContext;
    /**
     * Running tasks, with paused ones kept beside them; continueTask needs the paused task's model
     * to rebuild it.
     */
    private final List<DownloadTask> mTasks = new ArrayList<DownloadTask>();
    private final List<DownloadTask> mPausedTasks = new ArrayList<DownloadTask>();
    private final MissionManager mMissionManager = new MissionManager();
    /**
     * Set by startManage and cleared by close; within this class it is only reported by isRunning.
     */
    private boolean mRunning = false;

    public DownloadManager(Context context) {
        mContext = context;
    }

    public boolean isRunning() {
        return mRunning;
    }

    /**
     * Starts again the missions a previous run left unfinished.
     */
    public void startManage() {
        mRunning = true;
        // Each stored mission whose url has no task yet is rebuilt from its file name. "Song.mp3"
        // gives title "Song" and extension "mp3". "a.b.mp3" splits at the last dot, giving title
        // "a.b". A name without a dot keeps the whole name, and the extension stays null.
        for (MissionModel mission : mMissionManager.getAlList()) {
            if (!hasTask(mission.getUrl())) {
                String name = mission.getFilename();
                int dot = name == null ? -1 : name.lastIndexOf('.');
                MusicModel musicModel = new MusicModel();
                musicModel.setTitle(dot < 0 ? name : name.substring(0, dot));
                musicModel.setFile_extension(dot < 0 ? null : name.substring(dot + 1));
                musicModel.setFile_link(mission.getUrl());
                addTask(musicModel);
            }
        }
    }

    public void reBroadcastAddAllTask() {
        for (DownloadTask task : mTasks) {
            broadcastAdd(task, false);
        }
        for (DownloadTask task : mPausedTasks) {
            broadcastAdd(task, true);
        }
    }

    public boolean hasTask(String url) {
        return findTask(mTasks, url) != null || findTask(mPausedTasks, url) != null;
    }

    /**
     * The DownloadTask constructor throws for a link that is not a URL; in that case nothing is
     * stored or broadcast. The mission row is written before execute, so an unfinished download
     * can be restarted by startManage.
     */
    public void addTask(MusicModel musicModel) {
        try {
            DownloadTask task = new DownloadTask(mContext, musicModel, new ManagerListener());
            MissionModel mission = new MissionModel();
            mission.setFilename(task.getFileName());
            mission.setUrl(task.getUrl());
            mMissionManager.add(mission);
            mTasks.add(task);
            broadcastAdd(task, false);
            task.execute();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public void pauseTask(String url) {
        DownloadTask task = findTask(mTasks, url);
        if (task != null) {
            // interrupt only sets a flag: the loop stops after its current read, and onPostExecute
            // then reports neither finish nor error. The mission row and temp file stay behind.
            task.interrupt();
            mTasks.remove(task);
            mPausedTasks.add(task);
        }
    }

    public void continueTask(String url) {
        DownloadTask task = findTask(mPausedTasks, url);
        if (task != null) {
            mPausedTasks.remove(task);
            // An AsyncTask can run only once, so a new task is built from the same model. Its link
            // is still the URL and its temp file name is unchanged, so the download resumes from
            // the bytes already saved.
            addTask(task.musicModel);
        }
    }

    public void deleteTask(String url) {
        DownloadTask task = findTask(mTasks, url);
        if (task == null) {
            task = findTask(mPausedTasks, url);
        }
        if (task != null) {
            task.interrupt();
            mTasks.remove(task);
            mPausedTasks.remove(task);
            // Removing the partial file makes a later add start from zero.
            task.getTempFile().delete();
        }
        // The mission row is removed and the deletion broadcast is sent even when no task matched
        // the url.
        mMissionManager.deleteByField("url", url);
        Intent intent = new Intent(ACTION);
        intent.putExtra("type", 4);
        intent.putExtra("url", url);
        mContext.sendBroadcast(intent);
    }

    public void close() {
        // Loops over a copy because pauseTask removes entries from mTasks; looping over mTasks
        // itself would throw ConcurrentModificationException.
        for (DownloadTask task : new ArrayList<DownloadTask>(mTasks)) {
            pauseTask(task.getUrl());
        }
        mRunning = false;
    }

    private DownloadTask findTask(List<DownloadTask> tasks, String url) {
        for (DownloadTask task : tasks) {
            // Compares with the string form of the task's URL, so callers must pass that same
            // form.
            if (task.getUrl().equals(url)) {
                return task;
            }
        }
        return null;
    }

    private void broadcastAdd(DownloadTask task, boolean isPaused) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("type", 6);
        intent.putExtra("url", task.getUrl());
        // The key is spelled "fliename"; receivers must read exactly that key.
        intent.putExtra("fliename", task.getFileName());
        intent.putExtra("is_paused", isPaused);
        mContext.sendBroadcast(intent);
    }

    /**
     * Only the running list is searched, since a finishing task was never paused while it ran.
     */
    private void finish(DownloadTask task) {
        mTasks.remove(task);
        mMissionManager.deleteByField("url", task.getUrl());
    }

    private class ManagerListener implements DownloadTaskListener {

        /**
         * Nothing is sent here; the add broadcast already went out from addTask.
         */
        @Override
        public void preDownload(DownloadTask task) {
        }

        @Override
        public void updateProcess(DownloadTask task) {
            Intent intent = new Intent(ACTION);
            intent.putExtra("type", 0);
            intent.putExtra("url", task.getUrl());
            // The percent is sent as a string, e.g. "42".
            intent.putExtra("process_progress", String.valueOf(task.getDownloadPercent()));
            mContext.sendBroadcast(intent);
        }

        @Override
        public void finishDownload(DownloadTask task) {
            // By now onPostExecute has set the model's file_link to the local path, so DownManager
            // stores the finished file rather than the URL.
            finish(task);
            new DownManager().add(task.musicModel);
            Intent intent = new Intent(ACTION);
            intent.putExtra("type", 1);
            intent.putExtra("url", task.getUrl());
            mContext.sendBroadcast(intent);
        }

        @Override
        public void errorDownload(DownloadTask task, Throwable error) {
            // Handles a failure like a user delete: the task, its temp file and its mission row
            // go, and a type 4 broadcast is sent. This includes the case where the target file
            // already exists.
            deleteTask(task.getUrl());
        }
    }
}
