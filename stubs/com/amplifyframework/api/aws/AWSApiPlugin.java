// Stands in for the AWS Amplify API plugin (com.amplifyframework:aws-api 1.x), which needs an
// AppSync server. It answers the model requests of the ModelQuery and ModelMutation stand-ins from
// records kept on this machine, one JSON file per record at <cloud.dir>/<model name>/<id>.json
// (system property cloud.dir, default <app filesDir>/cloud): get reads one, create writes a new
// one, update rewrites an existing one; as on AppSync, creating an id that exists or updating one
// that doesn't gives a response with an error and no data. Requests run on a worker thread, which
// also delivers the results. No REST API and no subscription is configured, so those calls fail;
// no operation handles are returned (the app keeps none).
package com.amplifyframework.api.aws;

import android.content.Context;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.ApiPlugin;
import com.amplifyframework.api.graphql.GraphQLOperation;
import com.amplifyframework.api.graphql.GraphQLRequest;
import com.amplifyframework.api.graphql.GraphQLResponse;
import com.amplifyframework.api.graphql.MutationType;
import com.amplifyframework.api.graphql.Operation;
import com.amplifyframework.api.graphql.QueryType;
import com.amplifyframework.api.rest.RestOperation;
import com.amplifyframework.api.rest.RestOptions;
import com.amplifyframework.api.rest.RestResponse;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.model.Model;
import com.amplifyframework.util.GsonFactory;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.ExecutorService;

import standins.StandIns;

/**
 * Serves model get, create and update from local JSON files instead of AppSync: each query or
 * mutate call hands its request to run, which queues it on the worker, where answer maps the model
 * name and id to a file and reads or writes it with Amplify's Gson. Unlike the library, every call
 * here returns null rather than an operation, and only requests built as AppSyncGraphQLRequest can
 * be answered.
 */
public final class AWSApiPlugin extends ApiPlugin<Void> {
    private final ExecutorService worker = StandIns.worker("AWSApiPlugin");
    private Context context;

    @Override
    public String getPluginKey() {
        return "awsAPIPlugin";
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Void getEscapeHatch() {
        return null;
    }

    @Override
    public String getVersion() {
        return "1.35.1";
    }

    @Override
    public <R> GraphQLOperation<R> query(GraphQLRequest<R> request, Consumer<GraphQLResponse<R>> onResponse,
            Consumer<ApiException> onFailure) {
        return run(request, onResponse, onFailure);
    }

    @Override
    public <R> GraphQLOperation<R> query(String apiName, GraphQLRequest<R> request,
            Consumer<GraphQLResponse<R>> onResponse, Consumer<ApiException> onFailure) {
        return run(request, onResponse, onFailure);
    }

    @Override
    public <R> GraphQLOperation<R> mutate(GraphQLRequest<R> request, Consumer<GraphQLResponse<R>> onResponse,
            Consumer<ApiException> onFailure) {
        return run(request, onResponse, onFailure);
    }

    @Override
    public <R> GraphQLOperation<R> mutate(String apiName, GraphQLRequest<R> request,
            Consumer<GraphQLResponse<R>> onResponse, Consumer<ApiException> onFailure) {
        return run(request, onResponse, onFailure);
    }

    private <R> GraphQLOperation<R> run(GraphQLRequest<R> request, Consumer<GraphQLResponse<R>> onResponse,
            Consumer<ApiException> onFailure) {
        worker.execute(() -> {
            try {
                // A request not built as AppSyncGraphQLRequest fails this cast and reaches
                // onFailure, just as an I/O error does.
                onResponse.accept(answer((AppSyncGraphQLRequest<R>) request));
            } catch (IOException | ClassCastException error) {
                onFailure.accept(new ApiException("The request could not be answered.", error,
                        "Check that cloud.dir names a folder that can be written."));
            } catch (ApiException error) {
                onFailure.accept(error);
            }
        });
        return null;
    }

    @SuppressWarnings("unchecked")
    private <R> GraphQLResponse<R> answer(AppSyncGraphQLRequest<R> request) throws IOException, ApiException {
        File table = new File(StandIns.cloudDir(context), request.getModelSchema().getName());
        Operation operation = request.getOperation();
        if (operation == QueryType.GET) {
            File record = new File(table, request.getVariables().get("id") + ".json");
            R data = record.isFile() ? GsonFactory.instance().fromJson(
                    new String(Files.readAllBytes(record.toPath()), StandardCharsets.UTF_8),
                    request.getResponseType()) : null;
            return new GraphQLResponse<>(data, Collections.emptyList());
        }
        if (operation != MutationType.CREATE && operation != MutationType.UPDATE) {
            // Unlike the library, which sends any operation to AppSync, list, delete and the other
            // operations fail here; the exception reaches onFailure through run.
            throw new ApiException(operation + " is not served by this stand-in.", "Use get, create or update.");
        }
        Model model = (Model) request.getVariables().get("input");
        File record = new File(table, model.getId() + ".json");
        // Equal flags mean the write is refused: a create of an id whose file exists is true ==
        // true, and an update of an id with no file is false == false.
        if (record.isFile() == (operation == MutationType.CREATE)) {
            return new GraphQLResponse<>(null, Collections.singletonList(new GraphQLResponse.Error(
                    "The conditional request failed", Collections.emptyList(), Collections.emptyList(),
                    Collections.emptyMap())));
        }
        if (!table.isDirectory() && !table.mkdirs()) {
            throw new IOException("Cannot create " + table);
        }
        Files.write(record.toPath(), GsonFactory.instance().toJson(model).getBytes(StandardCharsets.UTF_8));
        return new GraphQLResponse<>((R) model, Collections.emptyList());
    }

    @Override
    public <R> GraphQLOperation<R> subscribe(GraphQLRequest<R> request, Consumer<String> onSubscriptionEstablished,
            Consumer<GraphQLResponse<R>> onNextResponse, Consumer<ApiException> onSubscriptionFailure,
            Action onSubscriptionComplete) {
        onSubscriptionFailure.accept(new ApiException("Subscriptions are not served by this stand-in.",
                "Use query and mutate."));
        return null;
    }

    @Override
    public <R> GraphQLOperation<R> subscribe(String apiName, GraphQLRequest<R> request,
            Consumer<String> onSubscriptionEstablished, Consumer<GraphQLResponse<R>> onNextResponse,
            Consumer<ApiException> onSubscriptionFailure, Action onSubscriptionComplete) {
        return subscribe(request, onSubscriptionEstablished, onNextResponse, onSubscriptionFailure,
                onSubscriptionComplete);
    }

    private static RestOperation noRestApi(Consumer<ApiException> onFailure) {
        onFailure.accept(new ApiException("No REST API is configured.",
                "Add a REST endpoint to amplifyconfiguration.json."));
        return null;
    }

    @Override
    public RestOperation get(RestOptions request, Consumer<RestResponse> onResponse, Consumer<ApiException> onFailure) {
        return noRestApi(onFailure);
    }

    @Override
    public RestOperation get(String apiName, RestOptions request, Consumer<RestResponse> onResponse,
            Consumer<ApiException> onFailure) {
        return noRestApi(onFailure);
    }

    @Override
    public RestOperation put(RestOptions request, Consumer<RestResponse> onResponse, Consumer<ApiException> onFailure) {
        return noRestApi(onFailure);
    }

    @Override
    public RestOperation put(String apiName, RestOptions request, Consumer<RestResponse> onResponse,
            Consumer<ApiException> onFailure) {
        return noRestApi(onFailure);
    }

    @Override
    public RestOperation post(RestOptions request, Consumer<RestResponse> onResponse, Consumer<ApiException> onFailure) {
        return noRestApi(onFailure);
    }

    @Override
    public RestOperation post(String apiName, RestOptions request, Consumer<RestResponse> onResponse,
            Consumer<ApiException> onFailure) {
        return noRestApi(onFailure);
    }

    @Override
    public RestOperation delete(RestOptions request, Consumer<RestResponse> onResponse,
            Consumer<ApiException> onFailure) {
        return noRestApi(onFailure);
    }

    @Override
    public RestOperation delete(String apiName, RestOptions request, Consumer<RestResponse> onResponse,
            Consumer<ApiException> onFailure) {
        return noRestApi(onFailure);
    }

    @Override
    public RestOperation head(RestOptions request, Consumer<RestResponse> onResponse, Consumer<ApiException> onFailure) {
        return noRestApi(onFailure);
    }

    @Override
    public RestOperation head(String apiName, RestOptions request, Consumer<RestResponse> onResponse,
            Consumer<ApiException> onFailure) {
        return noRestApi(onFailure);
    }

    @Override
    public RestOperation patch(RestOptions request, Consumer<RestResponse> onResponse,
            Consumer<ApiException> onFailure) {
        return noRestApi(onFailure);
    }

    @Override
    public RestOperation patch(String apiName, RestOptions request, Consumer<RestResponse> onResponse,
            Consumer<ApiException> onFailure) {
        return noRestApi(onFailure);
    }
}
