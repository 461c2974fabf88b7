/*
 * Implements d0_2.b_2 for one captured InstrumentData. When a response arrives with no c value,
 * its JSON body's success flag is checked, and if it is true the record's file name is passed to
 * d6.b_2.i.
 */
package app.logs;

import app.crashreport.d0_2;
import app.crashreport.j0_2;

import org.json.JSONException;
import org.json.JSONObject;

import uf.h_2;

public final class InstrumentDataCallback implements d0_2.b_2 {
    public final InstrumentData $instrumentData;

    public InstrumentDataCallback(InstrumentData $instrumentData) {
        this.$instrumentData = $instrumentData;
    }

    @Override
    public final void a(j0_2 response) {
        InstrumentData $instrumentData = this.$instrumentData;
        h_2.f($instrumentData, "$instrumentData");
        try {
            // only an error-free response reporting success counts
            if (response.c == null) {
                JSONObject nullable$jsonObject = response.d;
                // With no body, null rather than the flag is passed to h_2.a with true; getBoolean
                // throws JSONException when success is absent or not a boolean.
                if (h_2.a(nullable$jsonObject == null ? null : Boolean.valueOf(nullable$jsonObject.getBoolean("success")), true)) {
                    d6.b_2.i($instrumentData.fileName);
                }
            }
        } catch (JSONException e) {
            // a malformed response is ignored
        }
    }
}
