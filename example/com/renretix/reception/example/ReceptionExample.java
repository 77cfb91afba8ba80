/*
 * Example of the library, against the reception stand-in from stubs/: the reception SDK as a
 * caller uses it, then one ESB message. Run it with the command in the README.
 */
package com.renretix.reception.example;

import cl.zenvoro.esb.dto.pharolV2.consultastock.ConsultaStockResponse;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renretix.reception.sdk.ApiClient;
import com.renretix.reception.sdk.clients.OrdersClient;
import com.renretix.reception.sdk.http.ApiCredentials;
import com.renretix.reception.sdk.models.DeliveryTime;
import com.renretix.reception.sdk.models.Order;
import com.renretix.reception.sdk.models.RejectMessage;
import com.renretix.reception.sdk.utils.PaginationOptions;
import com.renretix.reception.stub.ReceptionStub;

import java.util.List;

public class ReceptionExample {

    public static void main(String[] args) throws Exception {
        // The stub is started before the try, so the finally block only stops a stub that was
        // actually started.
        ReceptionStub stub = ReceptionStub.start();
        try {
            // Seeds restaurant 10, a client key bound to it, two orders of that restaurant, and
            // one delivery time and one reject message, which the get(0) calls below pick.
            stub.addRestaurant(10, "Pizzeria Napoli", "PZ-10");
            stub.addClient("my-client-id", "my-secret", 10L);
            stub.addOrder(1001, 10, 1765500000000L, false, false);
            stub.addOrder(1002, 10, 1765500060000L, false, false);
            stub.addDeliveryTime(1, "20 - 30 min");
            stub.addRejectMessage(1, "Restaurante cerrado");
            stub.pointSdkHere();

            // The third argument false marks the key as non-centralized, so the connection learns
            // the restaurant from the login answer instead of each call naming it.
            ApiClient client = new ApiClient(new ApiCredentials("my-client-id", "my-secret", false));
            OrdersClient orders = client.getOrdersClient();
            System.out.println("Restaurants: " + client.getRestaurantsClient().getAll(PaginationOptions.create()));

            List<Order> pending = orders.getAll("PENDING", PaginationOptions.create());
            for (Order order : pending) {
                client.getEventClient().reception(order);
            }
            DeliveryTime deliveryTime = orders.getDeliveryTimesClient().getAll().get(0);
            RejectMessage rejectMessage = orders.getRejectMessagesClient().getAll().get(0);
            // pending.get(0) and get(1) need at least two pending orders; with the seeds above,
            // the first is confirmed and the second rejected.
            orders.confirm(pending.get(0), deliveryTime);
            orders.reject(pending.get(1), rejectMessage);
            // Fetches each order again by id, so the printed state is the server's after confirm
            // and reject.
            for (Order order : pending) {
                System.out.println("Order " + order.getId() + ": " + orders.get(order.getId()).getState());
            }

            // The keys are the JSON names of the stock DTOs: Numero_local and Producto for the
            // store, Codigo_producto and Cantidad for each product.
            String stockAnswer = "{\"local\":[{\"Numero_local\":12,\"Producto\":[{\"Codigo_producto\":501,\"Cantidad\":8}]}]}";
            System.out.print(new ObjectMapper().readValue(stockAnswer, ConsultaStockResponse.class));
        } finally {
            // Runs even when a call above throws.
            stub.stop();
        }
    }
}
