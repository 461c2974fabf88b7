// Stands in for ModelMutation of AWS Amplify's aws-api 1.x (see ModelQuery): create and update
// of a model, the mutations the app makes. The request carries the model itself as its input,
// which the AWSApiPlugin stand-in stores.
package com.amplifyframework.api.graphql.model;

import com.amplifyframework.api.graphql.GraphQLRequest;
import com.amplifyframework.api.graphql.MutationType;
import com.amplifyframework.core.model.Model;

public final class ModelMutation {
    private ModelMutation() {
    }

    public static <M extends Model> GraphQLRequest<M> create(M model) {
        return ModelQuery.request(typeOf(model), MutationType.CREATE, "input",
                "Create" + model.getModelName() + "Input!", model);
    }

    public static <M extends Model> GraphQLRequest<M> update(M model) {
        return ModelQuery.request(typeOf(model), MutationType.UPDATE, "input",
                "Update" + model.getModelName() + "Input!", model);
    }

    @SuppressWarnings("unchecked")
    private static <M extends Model> Class<M> typeOf(M model) {
        return (Class<M>) model.getClass();
    }
}
