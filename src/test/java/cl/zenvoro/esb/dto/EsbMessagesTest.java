/*
 * Checks that ESB message classes of several versions read and write through Jackson, Gson and
 * JAXB, and that their toString and toPipechar text has the expected shape. JSON fixtures are
 * built once as constants; STOCK nests two stores of two products each, made by local from the
 * PRODUCT template. Tests parse fixtures, assert values reached by path, and compare rewritten
 * JSON to the fixture as trees, so key order and spacing do not matter. soapRoundTrip sends a JAXB
 * object to XML and back through one context.
 */
package cl.zenvoro.esb.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cl.zenvoro.esb.dto.pharol.json.MedioPago;
import cl.zenvoro.esb.dto.pharol.promociones.PromocionesRequest;
import cl.zenvoro.esb.dto.pharolV2.grandesPersonas.GrandesPersonasRequest;
import cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.DescuentosResponse;
import cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.calculatediscount.Request;
import cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.calculatediscount.Response;
import cl.zenvoro.esb.dto.pharolV2.promociones.soap.ArrayOfProductoDTO;
import cl.zenvoro.esb.dto.pharolV2.promociones.soap.IISPromocionListaBuscar;
import cl.zenvoro.esb.dto.pharolV2.promociones.soap.IISPromocionListaBuscarResponse;
import cl.zenvoro.esb.dto.pharolV2.promociones.soap.ObjectFactory;
import cl.zenvoro.esb.dto.pharolV2.promociones.soap.ProductoDTO;
import cl.zenvoro.esb.dto.renreTix.consultaStock.json.Items;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;

import org.junit.Test;

public class EsbMessagesTest {

    /**
     * JSON keys such as Codigo_producto differ from the field names read below (codigoProducto),
     * so the mapping has to come from the message classes themselves.
     */
    private final ObjectMapper jackson = new ObjectMapper();
    private final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    /**
     * Product template: the first %d is the quantity and the second the product code; discount,
     * unit price and total are fixed.
     */
    private static final String PRODUCT = "{\"Cantidad\":%d,\"Codigo_producto\":%d,\"Descuento\":0,\"Precio_unitario\":500,\"Total\":1000}";
    /**
     * Store n holds products 100+n and 200+n, each of quantity n, so store 2's second product has
     * code 202.
     */
    private static final String STOCK = "{\"local\":[" + local(1) + "," + local(2) + "]}";
    /**
     * Shared request header for the discount fixtures; terminalID 9 is read into field terminalId
     * and printed as terminal_ID.
     */
    private static final String COMMON = "{\"storeID\":\"S1\",\"transactionCode\":77,\"loyaltyIdentifierNo\":\"L9\","
            + "\"cashierId\":3,\"transactionDate\":\"2026-12-12\",\"terminalID\":9,\"posType\":\"POS\"}";
    /**
     * One basket item with a single 1.5 discount and pointsValue 4, both asserted after parsing.
     */
    private static final String ITEM = "{\"code\":\"P1\",\"lineItemId\":1,\"quantity\":2,\"productValue\":10.5,"
            + "\"totalValue\":21.0,\"redeemed\":false,\"pointsValue\":4,\"discounts\":[{\"code\":\"D1\",\"description\":\"2x1\",\"value\":1.5}]}";
    /**
     * An object wrapping a POSMessages array; the balance fixture nests it inside another array.
     */
    private static final String MESSAGES = "{\"POSMessages\":[{\"message\":\"hola\"},{\"message\":\"chao\"}]}";

    /**
     * For number 1 this gives Numero_local 1 with products 101 and 201, each of quantity 1.
     */
    private static String local(int number) {
        return "{\"Numero_local\":" + number + ",\"Producto\":[" + String.format(PRODUCT, number, 100 + number) + ","
                + String.format(PRODUCT, number, 200 + number) + "]}";
    }

    /**
     * Reads STOCK into the request and response classes of both versions; the readTree checks pass
     * only if every fixture field is written back.
     */
    @Test
    public void stockInquiryGoesToAndFromJson() throws Exception {
        cl.zenvoro.esb.dto.pharol.consultastock.ConsultaStockRequest request =
                jackson.readValue(STOCK, cl.zenvoro.esb.dto.pharol.consultastock.ConsultaStockRequest.class);
        // local[1] is store 2 and producto[1] its second product, so the code is 200 + 2.
        assertEquals(202, (int) request.local[1].producto[1].codigoProducto);
        assertEquals(jackson.readTree(STOCK), jackson.readTree(jackson.writeValueAsString(request)));
        // The first version prints arrays with an index, as name[i]= followed by the element's
        // fields, one per line.
        assertTrue(request.toString().startsWith("local[0]=numeroLocal=1\n"));
        assertTrue(request.toString().contains("local[1]=numeroLocal=2\n"));

        cl.zenvoro.esb.dto.pharol.consultastock.ConsultaStockResponse response =
                jackson.readValue(STOCK, cl.zenvoro.esb.dto.pharol.consultastock.ConsultaStockResponse.class);
        assertEquals(jackson.readTree(STOCK), jackson.readTree(jackson.writeValueAsString(response)));
        // Store 1's second product is 201.
        assertTrue(response.toString().contains("codigoProducto=201\n"));

        // Read with the @Expose-filtered Gson, so this passes only if the second version's fields
        // are exposed.
        cl.zenvoro.esb.dto.pharolV2.consultastock.ConsultaStockRequest requestV2 =
                gson.fromJson(STOCK, cl.zenvoro.esb.dto.pharolV2.consultastock.ConsultaStockRequest.class);
        assertEquals(101, (int) requestV2.local[0].producto[0].codigoProducto);
        assertTrue(requestV2.toString().contains("local[1]=numeroLocal=2\n"));

        cl.zenvoro.esb.dto.pharolV2.consultastock.ConsultaStockResponse responseV2 =
                jackson.readValue(STOCK, cl.zenvoro.esb.dto.pharolV2.consultastock.ConsultaStockResponse.class);
        // Writes with both libraries and reads each result back with Jackson, so Gson's output
        // must use keys Jackson accepts.
        for (String written : new String[] {jackson.writeValueAsString(responseV2), gson.toJson(responseV2)}) {
            assertEquals(202, (int) jackson.readValue(written, cl.zenvoro.esb.dto.pharolV2.consultastock.ConsultaStockResponse.class)
                    .local[1].producto[1].codigoProducto);
        }
        // The second version's response prints the array name alone on its line, with no index.
        assertTrue(responseV2.toString().startsWith("local\nnumeroLocal=1\n"));
    }

    /**
     * Reads a JSON promotions request, then round-trips a SOAP query and answer of the second
     * version and an answer of the first through JAXB.
     */
    @Test
    public void promotionsGoThroughJsonAndSoap() throws Exception {
        // One product of quantity 3 and code 55 for store 12 with BIN 411111.
        PromocionesRequest request = jackson.readValue("{\"Numero_local\":12,\"BIN\":411111,\"Producto\":["
                + String.format(PRODUCT, 3, 55) + "]}", PromocionesRequest.class);
        assertEquals(55, (int) request.producto[0].codigoProducto);
        assertTrue(request.toString().startsWith("numeroLocal=12\nbin=411111\nproducto\ncantidad=3\n"));

        ProductoDTO product = new ProductoDTO();
        product.setCodigoProducto(55);
        product.setCantidad(3);
        ArrayOfProductoDTO products = new ArrayOfProductoDTO();
        products.getProductoDTO().add(product);
        IISPromocionListaBuscar query = new IISPromocionListaBuscar();
        query.setNumeroLocal(12);
        query.setBin(411111);
        // The product list sits inside a JAXBElement built by the ObjectFactory, which is why
        // reads go through getValue().
        query.setProductos(new ObjectFactory().createIISPromocionListaBuscarProductos(products));
        IISPromocionListaBuscar queryRead = soapRoundTrip(query);
        assertEquals(12, (int) queryRead.getNumeroLocal());
        assertEquals(55, (int) queryRead.getProductos().getValue().getProductoDTO().get(0).getCodigoProducto());

        // The products list used by the query is reused in the answer, now with a description on
        // its product.
        product.setPromocionDescripcion("2x1");
        IISPromocionListaBuscarResponse answer = new IISPromocionListaBuscarResponse();
        answer.setIISPromocionListaBuscarResult(new ObjectFactory().createIISPromocionListaBuscarResponseIISPromocionListaBuscarResult(products));
        IISPromocionListaBuscarResponse answerRead = soapRoundTrip(answer);
        assertTrue(answerRead.toString().startsWith("producto[0]\ncantidad=3\ncodigoProducto=55\n"));
        assertTrue(answerRead.toString().contains("promocionDescripcion=2x1\n"));
        // An answer with no result prints as an empty string instead of failing.
        assertEquals("", new IISPromocionListaBuscarResponse().toString());

        cl.zenvoro.esb.dto.pharol.promociones.soap.ProductoDTO productV1 = new cl.zenvoro.esb.dto.pharol.promociones.soap.ProductoDTO();
        productV1.setTotal(900);
        cl.zenvoro.esb.dto.pharol.promociones.soap.ArrayOfProductoDTO productsV1 = new cl.zenvoro.esb.dto.pharol.promociones.soap.ArrayOfProductoDTO();
        productsV1.getProductoDTO().add(productV1);
        cl.zenvoro.esb.dto.pharol.promociones.soap.IISPromocionListaBuscarResponse answerV1 = new cl.zenvoro.esb.dto.pharol.promociones.soap.IISPromocionListaBuscarResponse();
        // The first version's classes live in another package, so its own ObjectFactory builds the
        // wrapper.
        answerV1.setIISPromocionListaBuscarResult(new cl.zenvoro.esb.dto.pharol.promociones.soap.ObjectFactory()
                .createIISPromocionListaBuscarResponseIISPromocionListaBuscarResult(productsV1));
        assertEquals(900, (int) soapRoundTrip(answerV1).getIISPromocionListaBuscarResult().getValue().getProductoDTO().get(0).getTotal());
    }

    /**
     * Both directions use one context built from the message's runtime class; the cast assumes
     * unmarshal returns that class itself, as it does for root-element classes.
     */
    @SuppressWarnings("unchecked")
    private static <T> T soapRoundTrip(T message) throws Exception {
        JAXBContext context = JAXBContext.newInstance(message.getClass());
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(message, xml);
        return (T) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
    }

    /**
     * Reads discount requests, responses, balance inquiries and discount answers with both Jackson
     * and Gson, running the same assertions on each result.
     */
    @Test
    public void discountOrchestratorMessagesReadWithJacksonAndGson() throws Exception {
        String requestJson = "{\"commonRequest\":" + COMMON + ",\"ABFCode\":\"ABF1\",\"basketItems\":[" + ITEM + "],"
                + "\"coupons\":[{\"code\":\"C1\",\"redeemed\":true}]}";
        for (Request request : new Request[] {jackson.readValue(requestJson, Request.class), gson.fromJson(requestJson, Request.class)}) {
            assertEquals("ABF1", request.abfCode);
            // JSON key terminalID lands in field terminalId.
            assertEquals(9, request.commonRequest.terminalId);
            // Zero tolerance is enough because 1.5 is exact as a float.
            assertEquals(1.5f, request.basketItems[0].discounts[0].value, 0);
            assertTrue(request.toString().contains("terminal_ID=9\n"));
            assertTrue(request.toString().contains("ABFCode=ABF1\n"));
        }
        // A request without coupons, or an answer without its lists, still prints.
        assertTrue(jackson.readValue("{\"commonRequest\":" + COMMON + ",\"basketItems\":[" + ITEM + "]}", Request.class)
                .toString().contains("ABFCode=null\nBasketItem\ncode=P1\n"));
        // With its lists absent, the response prints only the transaction id line.
        assertEquals("loyaltyTransactionId=5\n", jackson.readValue("{\"loyaltyTransactionId\":5}", Response.class).toString());

        String responseJson = "{\"loyaltyTransactionId\":5,\"responseBasketItems\":[" + ITEM + "],"
                + "\"couponsUsage\":[{\"code\":\"C1\",\"redeemed\":true}],\"POSMessages\":" + MESSAGES + "}";
        for (Response response : new Response[] {jackson.readValue(responseJson, Response.class), gson.fromJson(responseJson, Response.class)}) {
            assertEquals(4, response.responseBasketItems[0].pointsValue);
            // toPipechar closes each message with a pipe, so two messages end in two separators.
            assertEquals("message=hola|message=chao|", response.posMessages.toPipechar());
            assertTrue(response.toString().contains("Discount\ncode=C1\nredeemed=true\n"));
        }

        String inquiryJson = "{\"commonRequest\":" + COMMON + "}";
        cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.balanceInquiry.Request inquiry =
                gson.fromJson(inquiryJson, cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.balanceInquiry.Request.class);
        // An inquiry read by Gson and written by Jackson must match the input as a tree.
        assertEquals(jackson.readTree(inquiryJson), jackson.readTree(jackson.writeValueAsString(inquiry)));
        assertTrue(inquiry.toString().startsWith("commonRequest\nstoreID=S1\n"));

        String balanceJson = "{\"cardAllowsRedemption\":true,\"redemptionBlocked\":false,\"pointsBalance\":120.5,"
                + "\"firstName\":\"Ana\",\"minPWPBalance\":100,\"POSMessages\":[" + MESSAGES + "]}";
        // The two classes serve only as tags; the ternary picks which parser reads the fixture.
        for (Class<?> reader : new Class<?>[] {ObjectMapper.class, Gson.class}) {
            cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.balanceInquiry.Response balance = reader == Gson.class
                    ? gson.fromJson(balanceJson, cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.balanceInquiry.Response.class)
                    : jackson.readValue(balanceJson, cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.balanceInquiry.Response.class);
            assertEquals(Long.valueOf(100), balance.minPWPBalance);
            // Each POS message prints on its own line and the message list ends with one blank
            // line.
            assertEquals("cardAllowsRedemption=true\nredemptionBlocked=false\npointsBalance=120.5\nfirstName=Ana\n"
                    + "message=hola\nmessage=chao\n\n", balance.toString());
        }
        // Missing boxed fields print as null, and with no messages the trailing blank line is
        // absent.
        assertEquals("cardAllowsRedemption=null\nredemptionBlocked=null\npointsBalance=null\nfirstName=Ana\n", jackson.readValue(
                "{\"firstName\":\"Ana\"}", cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.balanceInquiry.Response.class).toString());

        String discountsJson = "{\"transactionCode\":31,\"producto\":[{\"Codigo_producto\":7,\"PromocionCodigo\":3,\"Total\":90}]}";
        for (DescuentosResponse discounts : new DescuentosResponse[] {jackson.readValue(discountsJson, DescuentosResponse.class),
                gson.fromJson(discountsJson, DescuentosResponse.class)}) {
            assertEquals(3, (int) discounts.producto[0].promocionCodigo);
            // An absent cantidad prints as null, so that field is boxed.
            assertTrue(discounts.toString().startsWith("transactionCode=31\ncantidad=null\ncodigoProducto=7\n"));
        }
    }

    @Test
    public void grandesPersonasRequestWritesItsRut() throws Exception {
        // The constructor argument is the only written field, rut.
        assertEquals("{\"rut\":\"12345678-9\"}", jackson.writeValueAsString(new GrandesPersonasRequest("12345678-9")));
    }

    @Test
    public void ordersAnswerIsReadFromANumber() throws Exception {
        // The fixture is a bare JSON number rather than an object, so the class must accept a
        // scalar as its whole value.
        cl.zenvoro.esb.dto.pharolV4.pedidos.PedidosResponse answer =
                jackson.readValue("4711", cl.zenvoro.esb.dto.pharolV4.pedidos.PedidosResponse.class);
        assertEquals(4711, answer.respuesta);
    }

    @Test
    public void paymentAndStockItemsReadFromJson() throws Exception {
        MedioPago payment = jackson.readValue("{\"forma_pago\":1,\"monto\":500}", MedioPago.class);
        // Values are written in field order, each followed by a pipe.
        assertEquals("1|500|", payment.toPipechar());
        assertEquals("formaPago=1\nmonto=500\n", payment.toString());

        Items items = jackson.readValue("{\"sku\":123,\"local\":\"L7\"}", Items.class);
        assertEquals(Long.valueOf(123), items.getSku());
        assertEquals("L7", items.getLocal());
        // A missing sku leaves the boxed getter null instead of 0.
        assertNull(jackson.readValue("{\"local\":\"L7\"}", Items.class).getSku());
    }
}
