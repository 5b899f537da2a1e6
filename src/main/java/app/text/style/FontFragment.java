/*
 * Shows a scrollable row of font names and reports which one is centred when scrolling stops.
 * onCreateView fills fontNames, hands that same list to the FontAdapter and attaches a
 * PickerSelectionListener. That listener maps the centred item's adapter position back into
 * fontNames and applies the font through fontSelectionListener. fontSelectionListener must be set
 * from outside before any font can be applied.
 */
package app.text.style;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.storymaker.photoeditor.view.PickerLayoutManager;
import com.bralevex.world.birthdaymoviemaker.R;

import java.util.ArrayList;

import adapters.FontAdapter;
import callbacks.FontSelectionListener;

public class FontFragment extends Fragment {

    /**
     * Null until its owner assigns it. PickerSelectionListener ignores selections while it is null
     * and otherwise casts it to EditPhotoActivity.
     */
    public FontSelectionListener fontSelectionListener;

    public RecyclerView fontRecycler;
    /**
     * Raw list of file names under assets/fonts/. An item's index equals its adapter position, so
     * reordering or removing entries changes which font each row applies.
     */
    public ArrayList fontNames;

    public FontFragment(){
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstance){
        View view = inflater.inflate(R.layout.fragment_text_font, group, false);
        // Configured before it is attached; it replaces the linear manager below and carries the
        // scroll-stop callback.
        PickerLayoutManager pickerLayoutManager = new PickerLayoutManager(getActivity());
        pickerLayoutManager.changeAlpha = true;
        pickerLayoutManager.scaleDownBy = 0.4f;
        pickerLayoutManager.scaleDownDistance = 0.8f;


        // Thêm danh sách font
        fontNames = new ArrayList<>();
        // Each name must match an asset file exactly, extension included, because it is used
        // verbatim in the path fonts/<name>.
        fontNames.add("font1.ttf");
        fontNames.add("font2.otf");
        fontNames.add("font3.otf");
        fontNames.add("font4.ttf");
        fontNames.add("font5.ttf");
        fontNames.add("font6.ttf");
        fontNames.add("font7.ttf");
        fontNames.add("font8.ttf");
        fontNames.add("font9.ttf");
        fontNames.add("font10.ttf");
        fontNames.add("font11.ttf");
        fontNames.add("font12.ttf");
        fontNames.add("font13.ttf");
        fontNames.add("font14.otf");
        fontNames.add("font15.ttf");
        fontNames.add("font16.otf");
        fontNames.add("font17.otf");
        fontNames.add("font18.ttf");
        fontNames.add("font19.otf");
        fontNames.add("font20.ttf");
        fontNames.add("font21.ttf");
        fontNames.add("font22.ttf");
        fontNames.add("font23.ttf");
        fontNames.add("font24.otf");
        fontNames.add("font25.ttf");
        fontNames.add("font26.otf");
        fontNames.add("font27.ttf");
        fontNames.add("font28.ttf");
        fontNames.add("font29.otf");
        fontNames.add("font30.ttf");
        fontNames.add("font31.ttf");
        fontNames.add("font32.ttf");
        fontNames.add("font33.ttf");
        fontNames.add("font34.ttf");
        fontNames.add("font35.otf");
        fontNames.add("font36.otf");
        fontNames.add("font37.ttf");
        fontNames.add("font38.ttf");
        fontNames.add("font39.otf");
        fontNames.add("font40.otf");
        fontNames.add("font41.ttf");
        fontNames.add("font42.ttf");
        fontNames.add("font43.otf");
        fontNames.add("font44.otf");
        fontNames.add("font45.otf");
        fontNames.add("font46.ttf");
        fontNames.add("font47.otf");
        fontNames.add("font48.otf");
        fontNames.add("font49.ttf");
        fontNames.add("font50.otf");
        fontNames.add("font51.otf");
        fontNames.add("font52.otf");
        fontNames.add("font53.otf");
        fontNames.add("font54.otf");
        fontNames.add("font55.otf");
        fontNames.add("font56.otf");

        // ánh xạ
        fontRecycler = view.findViewById(R.id.recycler_font);
        fontRecycler.setHasFixedSize(true);
        fontRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        fontRecycler.setAdapter(new FontAdapter(getActivity(), fontNames));
        // LinearSnapHelper settles each fling with one item centred in the list.
        new LinearSnapHelper().attachToRecyclerView(fontRecycler);
        // This second setLayoutManager call replaces the horizontal LinearLayoutManager, so the
        // picker manager's layout and listener are the ones in effect.
        fontRecycler.setLayoutManager(pickerLayoutManager);
        pickerLayoutManager.onScrollStopListener = new PickerSelectionListener(this);
        return view;
    }
}
