/*
 * A JAX-RS client interface for the /orders resource. One call posts a Reconciliation as the body
 * to an order's reconcile path; the other posts an empty checkout request for an order.
 */
package com.renretix.reception.sdk.http.client;

import com.renretix.reception.sdk.models.Reconciliation;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Response;

@Consumes("*/*")
@Path("/orders")
public interface ServicesReconciliation {

    @POST
    @Path("/{orderId}/reconcile")
    Response addReconciliation(@PathParam("orderId") long orderId, final Reconciliation reconciliation);

    @POST
    @Path("/{orderId}/checkout")
    Response addCheckOut(@PathParam("orderId") long orderId);

}
