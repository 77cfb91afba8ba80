/*
 * Drives the section, menus, product, option group and option clients against the stub and checks
 * the menu items it stores per restaurant and type. Items are created, updated, read back by name,
 * integration code or restaurant, and deleted, with checks on the stub's view or on the maps the
 * clients return. The last test stops the stub first and expects each listed call to fail with the
 * same error, so none of them can depend on a server reply.
 */
package com.renretix.reception.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renretix.reception.sdk.clients.MenusClient;
import com.renretix.reception.sdk.clients.OptionGroupClient;
import com.renretix.reception.sdk.clients.OptionsClient;
import com.renretix.reception.sdk.clients.ProductsClient;
import com.renretix.reception.sdk.clients.SectionClient;
import com.renretix.reception.sdk.exceptions.ErrorCode;
import com.renretix.reception.sdk.models.Option;
import com.renretix.reception.sdk.models.OptionGroup;
import com.renretix.reception.sdk.models.Product;
import com.renretix.reception.sdk.models.Schedule;
import com.renretix.reception.sdk.models.Section;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class MenusTest extends StubTestBase {

    /**
     * Only code and name are set; passing null leaves a field unset, which the lookups by name or
     * by code rely on.
     */
    private static Section section(String code, String name) {
        Section section = new Section();
        section.setIntegrationCode(code);
        section.setName(name);
        return section;
    }

    @Test
    public void managesSectionsAndTheirSchedules() throws Exception {
        ApiClient client = restaurantClient();
        SectionClient sections = client.getSectionClient();
        Section pizzas = section("S1", "Pizzas Rojas");
        pizzas.setIndex(0);
        pizzas.setEnabled(true);

        // Without a code the section goes to restaurant 10; the two-argument form places S2 under
        // SU-20, so restaurant 10 holds only S1.
        sections.create(pizzas);
        sections.create(section("S2", "Postres"), "SU-20");
        // The stub adds id 1 and keeps index 0 and enabled as given.
        assertEquals(List.of(Map.of("name", "Pizzas Rojas", "index", 0, "integrationCode", "S1", "enabled", true, "id", 1L)),
                stub.menuItems(10, "section"));
        pizzas.setIndex(3);
        sections.update(pizzas);
        assertEquals(3, stub.menuItems(10, "section").get(0).get("index"));

        assertEquals(1, sections.getAll().size());
        // Lookups return raw maps, hence the casts; getAll accepts a restaurant id or an
        // integration code.
        assertEquals("S1", ((Map<?, ?>) sections.getAll(10L).get(0)).get("integrationCode"));
        assertEquals("S2", ((Map<?, ?>) sections.getAll("SU-20").get(0)).get("integrationCode"));
        // The lookup gets only a name; its code is null.
        assertEquals("S1", ((Map<?, ?>) sections.getByName(section(null, "Pizzas Rojas"))).get("integrationCode"));
        assertEquals("Pizzas Rojas", ((Map<?, ?>) sections.getByIntegrationCode(section("S1", null))).get("name"));

        Schedule lunch = new Schedule();
        lunch.setEntity(pizzas);
        lunch.setDay(1);
        lunch.setFrom("12:00");
        lunch.setTo("15:00");
        sections.createSchedule(lunch);
        // A schedule is found through its entity, so the same lunch object serves create, list and
        // delete.
        assertEquals(List.of(Map.of("day", 1, "from", "12:00", "to", "15:00")), sections.getAllSchedules(lunch));
        sections.deleteSchedule(lunch);
        assertTrue(sections.getAllSchedules(lunch).isEmpty());

        // delete returns true once; deleting the same section again fails with NOT_EXISTS.
        assertTrue(sections.delete(pizzas));
        assertTrue(stub.menuItems(10, "section").isEmpty());
        assertApiException(ErrorCode.NOT_EXISTS, () -> sections.delete(pizzas));
        assertApiException(ErrorCode.NOT_EXISTS, () -> sections.create(pizzas, "NO-SUCH"));

        // The menus client serves sections too; names and codes keep their reserved characters.
        MenusClient menus = client.getMenusClient();
        // Code and name hold # and ?, and the lookups must return them unchanged.
        Section desserts = section("S#2", "¿Postres?");
        menus.create(desserts);
        assertEquals("S#2", ((Map<?, ?>) menus.getByName(desserts)).get("integrationCode"));
        assertEquals("¿Postres?", ((Map<?, ?>) menus.getByIntegrationCode(desserts)).get("name"));
        // Repointing lunch at the new section adds a separate schedule there.
        lunch.setEntity(desserts);
        sections.createSchedule(lunch);
        assertEquals(1, sections.getAllSchedules(lunch).size());
    }

    @Test
    public void managesProductsOptionGroupsAndOptions() throws Exception {
        ApiClient client = restaurantClient();
        ProductsClient products = client.getProductsClient();
        OptionGroupClient groups = client.getOptionGroupClient();
        OptionsClient options = client.getOptionsClient();
        // The section is created first so the product below has section S#1 to point at.
        client.getSectionClient().create(section("S#1", "Pizzas"));

        Product margarita = new Product();
        margarita.setSection(section("S#1", "Pizzas"));
        margarita.setIntegrationCode("P#1");
        margarita.setName("Margarita");
        margarita.setPrice(5000);
        products.create(margarita);
        margarita.setPrice(5500);
        products.update(margarita);
        // The stub's map holds the price as a double, so the check compares 5500.0.
        assertEquals(5500.0, ((Map<?, ?>) products.getByIntegrationCode(margarita)).get("price"));
        assertEquals(1, products.getAll(margarita).size());

        OptionGroup extras = new OptionGroup();
        extras.setProduct(margarita);
        extras.setIntegrationCode("G#1");
        extras.setName("Extras");
        // Only the maximum is given at creation; the minimum stays -1 until it is set to 1 before
        // the update.
        extras.setMaximumQuantity(2);
        groups.create(extras);
        extras.setMinimumQuantity(1);
        groups.update(extras);
        Map<?, ?> group = (Map<?, ?>) groups.getByName(extras);
        // The update stored both limits, so the lookup by name reads back 1 and 2.
        assertEquals(List.of(1, 2), List.of(group.get("minimumQuantity"), group.get("maximumQuantity")));
        assertEquals("Extras", ((Map<?, ?>) groups.getByIntegrationCode(extras)).get("name"));
        assertEquals(1, groups.getAll(extras).size());

        Option cheese = new Option();
        cheese.setOptionGroup(extras);
        cheese.setIntegrationCode("O1");
        cheese.setName("Queso");
        cheese.setPrice(500);
        options.create(cheese);
        cheese.setPrice(700);
        options.update(cheese);
        assertEquals(700.0, ((Map<?, ?>) options.getAll(cheese).get(0)).get("price"));

        // Deletion runs from the innermost item out: option, then group, then product.
        assertTrue(options.delete(cheese));
        assertTrue(groups.delete(extras));
        assertTrue(products.delete(margarita));
        assertTrue(stub.menuItems(10, "option").isEmpty() && stub.menuItems(10, "optionGroup").isEmpty()
                && stub.menuItems(10, "product").isEmpty());
    }

    @Test
    public void refusedOperationsThrowBeforeAnyRequest() throws Exception {
        ApiClient client = restaurantClient();
        Schedule schedule = new Schedule();
        // With the stub stopped, any call that did send a request would fail differently from the
        // expected error.
        stub.stop();
        // Product and option clients refuse schedules and some lookups; the option group client
        // refuses only schedules.
        List<ThrowingRunnable> refused = List.of(
                () -> client.getProductsClient().getByName(new Product()),
                () -> client.getProductsClient().getAllSchedules(schedule),
                () -> client.getProductsClient().createSchedule(schedule),
                () -> client.getProductsClient().deleteSchedule(schedule),
                () -> client.getOptionGroupClient().getAllSchedules(schedule),
                () -> client.getOptionGroupClient().createSchedule(schedule),
                () -> client.getOptionGroupClient().deleteSchedule(schedule),
                () -> client.getOptionsClient().getByName(new Option()),
                () -> client.getOptionsClient().getByIntegrationCode(new Option()),
                () -> client.getOptionsClient().getAllSchedules(schedule),
                () -> client.getOptionsClient().createSchedule(schedule),
                () -> client.getOptionsClient().deleteSchedule(schedule));
        for (ThrowingRunnable call : refused) {
            // Each refused call yields an INTERNAL_SERVER_ERROR API exception with this exact
            // message.
            assertEquals("This operation is not allowed", assertApiException(ErrorCode.INTERNAL_SERVER_ERROR, call).getMessage());
        }
    }
}
