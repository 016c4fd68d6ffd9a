package medi.webchilli.com.shivamdistributers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import medi.webchilli.com.shivamdistributers.interfaces.ApiUtils;
import medi.webchilli.com.shivamdistributers.interfaces.GetDataService;
import medi.webchilli.com.shivamdistributers.interfaces.RetrofitClientInstance;
import medi.webchilli.com.shivamdistributers.model.FirstModel;
import medi.webchilli.com.shivamdistributers.model.LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerTest extends StubTest {

    @Test
    public void registeredClientLogsInAndAllProductsArrive() throws Exception {
        ApiUtils.getAPIService().register("Asha Traders", "asha@example.com", "9876543210", "12 Main Road", "secret").execute();
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);

        LoginModel client = service.chklogin("asha@example.com", "secret").execute().body().get(0);
        assertEquals(1, client.getStatus());
        assertEquals("Asha Traders", client.getClientName());
        assertEquals("9876543210", client.getMobileNO());
        assertEquals(0, service.chklogin("asha@example.com", "wrong").execute().body().get(0).getStatus());
        assertNull(service.chklogin("asha@example.com", "secret").request().url().query());

        List<FirstModel> products = service.allpro(1).execute().body().get(0).getCoupons();
        assertEquals(9, products.size());
        assertEquals("Paracetamol 500", products.get(0).getTitle());
        assertEquals("Tablets, strip of 10", products.get(0).getDesc());
    }
}
