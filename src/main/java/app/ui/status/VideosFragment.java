/*
 * Hosts the status-video grid in the same way as the image fragment. onViewCreated binds the
 * views, turns off VM StrictMode checks, sets up the two-column grid and the refresher, then calls
 * loadVideos. Loading runs off the main thread in a runnable that receives this fragment. Below
 * Android 10 the legacy statuses folder must exist first; when it is absent, the message and a
 * toast replace the spinners on the calling thread.
 */
package app.ui.status;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.StatusVideoAdapter;
import app.model.StatusFile;
import app.storage.StatusSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import status.saver.statusdownloader.R;

/**
 * Grid of status videos. Its views and list are public fields, and this fragment is handed to the
 * loader runnables and VideoRefreshListener.
 */
public class VideosFragment extends Fragment {

    public RecyclerView recyclerView;
    public StatusVideoAdapter adapter;
    public RelativeLayout container;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar progressBar;
    public TextView messageText;

    public static final int DEFAULT_INDEX = 0;
    /**
     * The field is final, so the list object stays the same for the fragment's whole life and only
     * its contents can change. The runnables reach it through this fragment.
     */
    public final List<StatusFile> items = new ArrayList<>();

    public VideosFragment() {
        new Handler();
    }

    public final void loadVideos() {
        // From Android 10, loading goes to LoadVideosFromSafRunnable with no check on the legacy
        // directory. The File check runs only on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Each call creates a new single-thread executor, so a refresh started while a load is
            // still running gets its own thread.
            Executors.newSingleThreadExecutor().execute(new LoadVideosFromSafRunnable(this));
        } else {
            File path = StatusSaver.statusesDirectory;
            if (path.exists())
                Executors.newSingleThreadExecutor().execute(new LoadVideoFilesRunnable(this));
            else {
                // These view calls run on the caller's thread, so loadVideos needs the main thread
                // and views already bound by onViewCreated.
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(R.string.cant_find_whatsapp_dir);
                Toast.makeText(getActivity(), getString(R.string.cant_find_whatsapp_dir), Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_videos, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerViewVideo);
        progressBar = view.findViewById(R.id.prgressBarVideo);
        container = view.findViewById(R.id.videos_container);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        messageText = view.findViewById(R.id.messageTextVideo);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Nothing is enabled on the builder, so after this the process-wide VM policy checks
        // nothing.
        StrictMode.setVmPolicy(builder.build());

        //Initialize refresher colors.
        //It will be displayed while swipe.
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(requireContext(), android.R.color.holo_orange_dark),
                ContextCompat.getColor(requireContext(), android.R.color.holo_green_dark),
                ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                ContextCompat.getColor(requireContext(), android.R.color.holo_blue_dark));

        swipeRefreshLayout.setOnRefreshListener(new VideoRefreshListener(this));
        recyclerView.setHasFixedSize(true);
        // Two columns. setHasFixedSize above tells the RecyclerView that its own size does not
        // change with the adapter contents, so item changes do not trigger a full relayout.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Called last, once every view field it uses has been assigned.
        loadVideos();
    }
}
