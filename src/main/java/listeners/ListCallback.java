package listeners;

import com.quaroria.mobilemagnifyflashlight.datalayers.model.AlbumImagesModel;

import java.util.ArrayList;

/**
 * The deleted images arrive together as one list, not one call each.
 */
public interface ListCallback {
    void onImagesDeleted(ArrayList<AlbumImagesModel> lstConverter);
}
