/*
 * Lists image and video entries from external media storage, newest first, keeps those whose
 * playable duration is at most ten whole seconds, and shows their paths in a two-column grid.
 * onCreate sets up the grid first, and getAllMedia then builds the whole list in one pass and
 * attaches the adapter.
 */
package com.quavatro.ic2.activities;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.ic2.R;
import com.quavatro.ic2.adapters.VideoAdapter;
import com.quavatro.ic2.models.VideoClipModel;

import java.util.ArrayList;

public class VideoClipSelectionActivity extends AppCompatActivity {

    VideoAdapter videoAdapter;
    RecyclerView rv_videos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_clip_selection);

        rv_videos = findViewById(R.id.rv_videos);
        rv_videos.setLayoutManager(new GridLayoutManager(this,2));


        // Runs after the layout manager is set, because getAllMedia attaches the adapter to
        // rv_videos.
        getAllMedia();

    }



    private void getAllMedia() {
        Uri mediaUri = MediaStore.Files.getContentUri("external");

        final String[] columns = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.TITLE};

        final String orderBy = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";

        // Matches rows whose media type is image or video; every other file type in the store is
        // excluded.
        final String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + " OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;


        // loadInBackground runs the query directly on the calling thread and returns the cursor.
        Cursor cursorImages = new CursorLoader(VideoClipSelectionActivity.this, mediaUri, columns, selection, null, orderBy).loadInBackground();


        // Index of the file path column, looked up once and reused for every row.
        int dataColumn = cursorImages.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        cursorImages.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

        ArrayList<VideoClipModel> media = new ArrayList<VideoClipModel>();
        while (cursorImages.moveToNext()) {
            String path = cursorImages.getString(dataColumn);

            // Duration in milliseconds; stays 0 if the file can't be opened
            MediaPlayer mediaPlayer = MediaPlayer.create(VideoClipSelectionActivity.this, Uri.parse(path));
            int duration = 0;
            if (mediaPlayer != null) {
                duration = mediaPlayer.getDuration();
                mediaPlayer.release(); // Release the MediaPlayer instance
            }

            // Integer division truncates: 10999 ms gives 10 and is kept, while 11000 ms gives 11
            // and is dropped.
            int durationInSeconds = duration / 1000 ;
            // A file MediaPlayer could not open keeps duration 0, so it passes this check and is
            // listed too.
            if(durationInSeconds<=10) {
                media.add(new VideoClipModel(path,"",false));
            }

        }
        // The cursor is closed once every row has been copied into media, because the adapter
        // receives only the model list.
        cursorImages.close();
        videoAdapter = new VideoAdapter(media);
        rv_videos.setAdapter(videoAdapter);
    }

}
