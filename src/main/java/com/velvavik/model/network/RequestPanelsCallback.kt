/*
 * Syncs stored panels, one per locale, with the array the server returns. Each entry updates or
 * creates the panel for its locale and saves it. Stored panels whose locale is not in the result
 * are then deleted, and the synced list goes to the caller. If there is no array, the caller gets
 * an empty list and storage is left as it was.
 */
package com.velvavik.model.network

import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Panel
import org.json.JSONException

internal class RequestPanelsCallback(
    private val onCompletion: (ArrayList<Panel>) -> Unit
) : Function1<APIResponse, Unit> {

    override fun invoke(response: APIResponse) {
        if (response.array != null) {
            val array = response.array
            val panels = ArrayList<Panel>()

            // A JSON error ends the loop at that entry. Panels parsed so far are kept, and stored
            // panels for the unread entries are then deleted by the pass below because they are
            // not in the list.
            try {
                for (i in 0 until array.length()) {
                    val obj = array.getJSONObject(i)
                    val locale = obj.getString("locale")

                    var panel = DatabaseController.sharedController().getPanelForLocale(locale)

                    if (panel == null) {
                        panel = DatabaseController.sharedController().addPanel()
                    }

                    panel.parsePanelInfo(obj)

                    DatabaseController.sharedController().updateEntity(panel)

                    panels.add(panel)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Stored panels whose locale was not returned by the server are removed
            for (panel in DatabaseController.sharedController().getPanels()) {
                var found = false

                for (localPanel in panels) {
                    if (panel.locale == localPanel.locale) {
                        found = true
                    }
                }

                if (!found) {
                    DatabaseController.sharedController().deletePanel(panel)
                }
            }

            onCompletion(panels)
        } else {

            onCompletion(ArrayList())

        }
    }
}
