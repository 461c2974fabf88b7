// Stands in for ModelQuery of AWS Amplify's aws-api 1.x (served, but it holds ModelQuery,
// ModelMutation and AWSApiPlugin together and needs an AppSync server, so all three are stood in
// for). Builds the same AppSyncGraphQLRequest (core's real type) as the library does, which the
// AWSApiPlugin stand-in answers from the records it keeps. Only get, the query the app makes.
package com.amplifyframework.api.graphql.model;

import com.amplifyframework.AmplifyException;
import com.amplifyframework.api.aws.AppSyncGraphQLRequest;
import com.amplifyframework.api.aws.GraphQLRequestOptions;
import com.amplifyframework.api.aws.LeafSerializationBehavior;
import com.amplifyframework.api.graphql.GraphQLRequest;
import com.amplifyframework.api.graphql.Operation;
import com.amplifyframework.api.graphql.QueryType;
import com.amplifyframework.core.model.Model;

import java.util.Collections;
import java.util.List;

public final class ModelQuery {
    /** The selection-set settings of the library's ApiGraphQLRequestOptions. */
    private static final GraphQLRequestOptions OPTIONS = new GraphQLRequestOptions() {
        @Override
        public List<String> paginationFields() {
            return Collections.singletonList("nextToken");
        }

        @Override
        public List<String> modelMetaFields() {
            return Collections.emptyList();
        }

        @Override
        public String listField() {
            return "items";
        }

        @Override
        public int maxDepth() {
            return 2;
        }

        @Override
        public LeafSerializationBehavior leafSerializationBehavior() {
            return LeafSerializationBehavior.ALL_FIELDS;
        }
    };

    private ModelQuery() {
    }

    public static <M extends Model> GraphQLRequest<M> get(Class<M> modelType, String modelId) {
        return request(modelType, QueryType.GET, "id", "ID!", modelId);
    }

    /** One model request with one variable; ModelMutation builds its requests here too. */
    static <M extends Model> GraphQLRequest<M> request(Class<M> modelType, Operation operation,
            String name, String type, Object value) {
        try {
            return AppSyncGraphQLRequest.builder()
                    .modelClass(modelType)
                    .operation(operation)
                    .requestOptions(OPTIONS)
                    .responseType(modelType)
                    .variable(name, type, value)
                    .build();
        } catch (AmplifyException error) {
            throw new IllegalStateException("Could not build the request for " + modelType.getSimpleName(), error);
        }
    }
}
